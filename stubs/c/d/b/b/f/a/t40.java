// Stand-in for the ads SDK's wrapper around a native-ad-loaded listener (never called: no ad is served).
package c.d.b.b.f.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class t40 {
    public t40(NativeAd.OnNativeAdLoadedListener listener) {
    }
}
