// Stand-in for the ads SDK's wrapper around an AdListener (a).
package c.d.b.b.f.a;

import com.google.android.gms.ads.AdListener;

public class em {
    public final AdListener a;

    public em(AdListener a) {
        this.a = a;
    }
}
