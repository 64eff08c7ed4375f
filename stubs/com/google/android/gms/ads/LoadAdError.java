// Stand-in for the ads SDK's LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * The SDK's LoadAdError has no noAd method.
     */
    public static LoadAdError noAd() {
        return new LoadAdError(3, "No ad available (ads stand-in).", "stand-in");
    }
}
