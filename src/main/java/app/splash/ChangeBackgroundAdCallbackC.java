/*
 * Full-screen content callback for an interstitial ad, built with an AdCallbackC through which it
 * reaches the change-background activity. Once the ad is displayed, the activity's mInterstitialAd
 * is set to null so it no longer holds the used ad; every event is logged under the tag "TAG".
 */
package app.splash;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.RussianKeyboard_ActivityChangeBackground.AdCallbackC;

/**
 * Only onAdShowedFullScreenContent() changes state by clearing the activity's ad;
 * onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() just log.
 */
public class ChangeBackgroundAdCallbackC extends FullScreenContentCallback {
    public final AdCallbackC owner;

    @Override
    public void onAdShowedFullScreenContent() {
        this.owner.activity.mInterstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    public ChangeBackgroundAdCallbackC(AdCallbackC owner) {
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
