// Stand-in for the ads SDK's banner AdView: an empty frame; a load finds no ad, so nothing is shown.
package c.d.b.b.a;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    private String unitId;
    private f_2 size;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdSize(f_2 size) {
        this.size = size;
    }

    public void a(e_2 request) {
        Log.i("Ads", "banner " + unitId + " " + size.width + "x" + size.height + ": " + l.noAd().b);
    }
}
