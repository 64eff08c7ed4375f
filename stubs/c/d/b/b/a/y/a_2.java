// Stand-in for the ads SDK's InterstitialAd. No ad service: every load answers "no ad" through the
// failure callback, so no instance is ever handed out.
package c.d.b.b.a.y;

import android.app.Activity;
import android.content.Context;

import c.d.b.b.a.e_2;
import c.d.b.b.a.k_2;
import c.d.b.b.a.l;

public abstract class a_2 {
    public static void a(Context context, String unitId, e_2 request, b_2 callback) {
        callback.a(l.noAd());
    }

    public abstract void b(k_2 callback);

    public abstract void d(Activity activity);
}
