// Stand-in for the ads SDK's LoadAdError (the message is b).
package c.d.b.b.a;

public class l extends a_2 {
    public l(int code, String message, String domain) {
        super(code, message, domain);
    }

    public static l noAd() {
        return new l(3, "No ad available (ads stand-in).", "stand-in");
    }
}
