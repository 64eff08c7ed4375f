// Stand-in for the ads SDK's banner AdView: an empty frame; a load finds no ad, so nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String unitId;
    private AdSize size;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner " + unitId + " " + size.getWidth() + "x" + size.getHeight() + ": " + LoadAdError.noAd().getMessage());
    }
}
