// Stand-in for the ads SDK's wrapper around an AdListener (a).
package c.d.b.b.f.a;

import c.d.b.b.a.c_2;

public class em {
    public final c_2 a;

    public em(c_2 a) {
        this.a = a;
    }
}
