/*
 * Handles the settings tap on the home screen. It logs an analytics event, opens the keyboard
 * settings screen with slide animations, and checks the shared pendingCount to alternate ad
 * requests with the other home listeners.
 */
package app.flags;

import android.content.Intent;
import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_IMESettingsActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final RussianKeyboard_HomeActivity activity;

    public SettingsClickListener(RussianKeyboard_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toolsHelper.logEvent(activity, "4",
                "Setting");
        Intent intent = new Intent(activity.getBaseContext(), RussianKeyboard_IMESettingsActivity.class);
        activity.startActivity(intent);
        // Called after startActivity so that the slide animations apply to the settings
        // transition.
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // The shared pendingCount is checked before the increment, so adManager.showAd() runs on
        // alternate clicks across all home listeners.
        if (activity.pendingCount % 2 == 0) {
            activity.adManager.showAd();
        }
        // Incremented on every tap, whether or not an ad was shown.
        ++activity.pendingCount;
    }
}
