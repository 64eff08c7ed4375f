/*
 * Banner ad listener for the change-image screen that overrides only the load-failure callback
 * with an empty body, and ignores the activity it is given.
 */
package app.flags;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeImageActivity;

public class ChangeImageAdLoadCallback extends AdListener {
    public ChangeImageAdLoadCallback(RussianKeyboard_ChangeImageActivity activity) {
    }

    @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Load failures are ignored.
    }
}
