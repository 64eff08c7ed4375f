// Stand-in for the ads SDK's initializer (MobileAds): nothing to start, the listener is told at once.
package b.p.y;

import android.content.Context;

import c.d.b.b.a.w.b_2;
import c.d.b.b.a.w.c_2;

public class a_2 {
    public static void s(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
