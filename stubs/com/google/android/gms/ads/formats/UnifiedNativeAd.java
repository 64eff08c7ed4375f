// Stand-in for the ads SDK's older native ad type (UnifiedNativeAd); lists only test whether an entry is one.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
