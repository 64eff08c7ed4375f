// Stand-in for the ads SDK's AdLoader: a the request builder, b the context, c_4 the loader.
package com.google.android.gms.ads;

import android.content.Context;

import c.d.b.b.f.a.gq;
import c.d.b.b.f.a.lm;

public class AdLoader {
    public final lm a;
    public final Context b;
    public final gq c_4;

    public AdLoader(Context b, gq c, lm a) {
        this.a = a;
        this.b = b;
        this.c_4 = c;
    }
}
