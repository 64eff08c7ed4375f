package app.splash;

import android.content.Intent;

import java.util.Objects;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.SplashScreen;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_EnableKeyboardActivity;

/**
 * onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() leave the splash screen;
 * onAdShowedFullScreenContent() just drops the ad.
 */
public final class SplashAdCallback extends FullScreenContentCallback {
    public final SplashScreen splash;

    public SplashAdCallback(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager adHelper = this.splash.adHelper;
        // Fails fast if adHelper was never set.
        Objects.requireNonNull(adHelper);
        adHelper.release();
        // Release happens before navigating; finish() keeps the splash off the back stack.
        Intent intent = new Intent(this.splash, RussianKeyboard_EnableKeyboardActivity.class);
        this.splash.startActivity(intent);
        this.splash.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        // Clears only the screen's reference; unlike onAdShowedFullScreenContent(), AdManager is not
        // released here. With no ad shown, the splash goes on as a dismissal would.
        splash.interstitialAd = null;
        splash.startActivity(new Intent(splash, RussianKeyboard_EnableKeyboardActivity.class));
        splash.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager adHelper = this.splash.adHelper;
        Objects.requireNonNull(adHelper);
        // Both AdManager and the screen drop their ad here.
        adHelper.release();
        this.splash.interstitialAd = null;
    }
}
