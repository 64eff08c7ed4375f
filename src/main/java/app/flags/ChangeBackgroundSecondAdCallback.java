/*
 * Listens to one interstitial's full-screen events on behalf of the load callback that owns it,
 * and reaches the activity's stored interstitial through that owner's activity field.
 */
package app.flags;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeBackgroundActivity;

public class ChangeBackgroundSecondAdCallback extends FullScreenContentCallback {
    /**
     * Gives access to the activity whose interstitialAd field is cleared when the ad shows.
     */
    public final RussianKeyboard_ChangeBackgroundActivity.SecondInterstitialLoadCallback owner;

    public ChangeBackgroundSecondAdCallback(RussianKeyboard_ChangeBackgroundActivity.SecondInterstitialLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Once shown, the activity's stored interstitial is cleared so it is no longer held. Dismissal
     * and show failure only log.
     */
    @Override public void onAdShowedFullScreenContent() {
        // From here on the activity's interstitialAd field is null, so any later check of it finds
        // no ad until another one is stored.
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
    }
}
