/*
 * Banner ad listener for the enable-keyboard screen that overrides only the load-failure callback
 * with an empty body, and ignores the activity passed in.
 */
package app.flags;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_EnableKeyboardActivity;

public class EnableKeyboardAdLoadCallback extends AdListener {
    public EnableKeyboardAdLoadCallback(RussianKeyboard_EnableKeyboardActivity activity) {
    }

    @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Load failures are ignored.
    }
}
