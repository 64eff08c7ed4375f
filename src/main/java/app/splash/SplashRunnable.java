/*
 * Runnable bound to a SplashScreen that shows the interstitial ad held statically by AdManager,
 * or, when there is none, opens RussianKeyboard_EnableKeyboardActivity and finishes the splash.
 * When an ad exists it is copied into the screen's interstitialAd field, shown, and given a
 * SplashAdCallback, which handles leaving the splash afterwards.
 */
package app.splash;

import android.content.Intent;
import android.util.Log;

import java.util.Objects;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AdManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.SplashScreen;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_EnableKeyboardActivity;

public final class SplashRunnable implements Runnable {
    public final SplashScreen splashScreen;

    public SplashRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void run() {
        SplashScreen splashScreen = this.splashScreen;
        AdManager adHelper = splashScreen.adHelper;
        // The screen's adHelper must be set before run(); otherwise requireNonNull throws
        // NullPointerException before anything is shown.
        Objects.requireNonNull(adHelper);
        final String prefix = "onCreate: ";
        InterstitialAd loadedAd = AdManager.interstitialAd;

        Log.e("SplashInterstatial", (prefix + loadedAd));
        splashScreen.interstitialAd = loadedAd;
        loadedAd = splashScreen.interstitialAd;
        if (loadedAd != null) {

            SplashAdCallback callback = new SplashAdCallback(splashScreen);
            // the ad is shown first, the callback is attached afterwards
            loadedAd.show(splashScreen);
            InterstitialAd currentAd = splashScreen.interstitialAd;
            // The field is read again after show(), and the callback is attached only if it is
            // still non-null.
            if (currentAd != null) {
                currentAd.setFullScreenContentCallback(callback);
            }

        } else {
            Intent intent = new Intent(splashScreen, RussianKeyboard_EnableKeyboardActivity.class);
            splashScreen.startActivity(intent);
            splashScreen.finish();
        }
    }
}
