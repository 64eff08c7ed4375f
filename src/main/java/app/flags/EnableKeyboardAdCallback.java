/*
 * Full-screen content callback for the enable-keyboard interstitial. When the ad shows, it clears
 * the activity's stored ad. When the ad is dismissed, it resumes the action the user tapped, based
 * on the activity's enableClicked and setKeyboardClicked flags.
 */
package app.flags;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_EnableKeyboardActivity;

public class EnableKeyboardAdCallback extends FullScreenContentCallback {
    public final RussianKeyboard_EnableKeyboardActivity.InterstitialLoadCallback owner;

    public EnableKeyboardAdCallback(RussianKeyboard_EnableKeyboardActivity.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override public void onAdShowedFullScreenContent() {
        // An interstitial can be shown only once, so the activity's reference is cleared when it
        // appears.
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // enableClicked is checked first, so if both flags are set only the enable action runs. If
        // neither is set, dismissal does nothing beyond logging.
        if (owner.activity.enableClicked) {
            RussianKeyboard_EnableKeyboardActivity.onEnableClicked(owner.activity);
        } else if (owner.activity.setKeyboardClicked) {
            RussianKeyboard_EnableKeyboardActivity.onSetKeyboardClicked(owner.activity);
        }
    }

    @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
    }
}
