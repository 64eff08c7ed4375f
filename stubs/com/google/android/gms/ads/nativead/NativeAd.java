// Stand-in for the ads SDK's NativeAd: a advertiser, b body, c call to action, d media.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract Drawable d();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
