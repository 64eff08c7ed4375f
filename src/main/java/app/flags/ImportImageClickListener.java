/*
 * Handles the import-image tap on the home screen. It logs an analytics event, opens the
 * change-image screen with slide animations, and uses the pendingCount shared by the home
 * listeners to decide whether the ad manager shows an ad.
 */
package app.flags;

import android.content.Intent;
import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeImageActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity;

public final class ImportImageClickListener implements View.OnClickListener {
    public final RussianKeyboard_HomeActivity activity;

    public ImportImageClickListener(RussianKeyboard_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The first argument is the event id and the second its name; the other home listeners use
        // the ids "2" to "5".
        activity.toolsHelper.logEvent(activity, "1",
                "import_Image");
        Intent intent = new Intent(activity.getBaseContext(), RussianKeyboard_ChangeImageActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // The count is read before the increment below, so adManager.showAd() runs only when the shared
        // count is even, i.e. on alternate clicks.
        if (activity.pendingCount % 2 == 0) {
            activity.adManager.showAd();
        }
        // Counted on every tap, whether or not an ad appeared, so ads alternate across all
        // home-screen buttons.
        ++activity.pendingCount;
    }
}
