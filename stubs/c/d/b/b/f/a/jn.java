// Stand-in for the ads SDK's client holder: a the shared one, c its client builder.
package c.d.b.b.f.a;

public class jn {
    public static final jn a = new jn();
    public final hn c = new hn();
}
