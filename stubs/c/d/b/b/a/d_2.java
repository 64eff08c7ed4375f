// Stand-in for the ads SDK's AdLoader: a the request builder, b the context, c_4 the loader.
package c.d.b.b.a;

import android.content.Context;

import c.d.b.b.f.a.gq;
import c.d.b.b.f.a.lm;

public class d_2 {
    public final lm a;
    public final Context b;
    public final gq c_4;

    public d_2(Context b, gq c, lm a) {
        this.a = a;
        this.b = b;
        this.c_4 = c;
    }
}
