/*
 * Handles the change-background tap on the home screen. It logs an analytics event, opens the
 * background screen with slide animations, and uses the activity's shared pendingCount to decide
 * whether to ask the ad manager for an ad.
 */
package app.flags;

import android.content.Intent;
import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeBackgroundActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity;

public final class BackgroundClickListener implements View.OnClickListener {
    public final RussianKeyboard_HomeActivity activity;

    public BackgroundClickListener(RussianKeyboard_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toolsHelper.logEvent(activity, "2",
                "ChangeBackground_Image");
        Intent intent = new Intent(activity.getBaseContext(), RussianKeyboard_ChangeBackgroundActivity.class);
        activity.startActivity(intent);
        // Called after startActivity so that the slide animations apply to the transition just
        // started.
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // The shared pendingCount is read before it is incremented, so adManager.showAd() runs on every
        // second click across all home listeners.
        if (activity.pendingCount % 2 == 0) {
            activity.adManager.showAd();
        }
        // Incremented on every click, whether or not an ad was shown, so the alternation continues
        // across listeners.
        ++activity.pendingCount;
    }
}
