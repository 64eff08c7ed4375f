package app.flags;

import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity;

public final class ThemeImageClickListener implements View.OnClickListener {
    public final RussianKeyboard_HomeActivity activity;

    public ThemeImageClickListener(RussianKeyboard_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toolsHelper.logEvent(activity, "3",
                "ChnageThemes_Image");
        activity.openThemes();
        // The check runs on the count before the increment, so adManager.showAd() runs on every other
        // click. The count is shared with the other home-screen listeners.
        if (activity.pendingCount % 2 == 0) {
            activity.adManager.showAd();
        }
        ++activity.pendingCount;
    }
}
