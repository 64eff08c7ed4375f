/*
 * Full-screen content callback for an interstitial ad whose owner is a NestedAdCallback; it
 * reaches the change-background activity through owner.outerA.outerF.activity. Once the ad is
 * displayed, that activity's mInterstitialAd is set to null so it no longer holds the used ad;
 * every event is logged under "TAG".
 */
package app.splash;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.RussianKeyboard_ActivityChangeBackground.AdCallbackF.AdCallbackFA.NestedAdCallback;

/**
 * Only onAdShowedFullScreenContent() changes state; onAdDismissedFullScreenContent() and
 * onAdFailedToShowFullScreenContent() just log.
 */
public class ChangeBackgroundAdCallbackNested extends FullScreenContentCallback {

    public final NestedAdCallback owner;

    @Override
    public void onAdShowedFullScreenContent() {
        this.owner.outerA.outerF.activity.mInterstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    public ChangeBackgroundAdCallbackNested(NestedAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        Log.d("TAG", "The ad failed to show.");
    }
}
