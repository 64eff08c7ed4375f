/*
 * Handles the fonts tap on the home screen. It logs an analytics event, opens the fonts screen
 * with slide animations, and shares pendingCount with the other home listeners to alternate ad
 * requests.
 */
package app.flags;

import android.content.Intent;
import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_FontsActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity;

public final class FontsClickListener implements View.OnClickListener {
    public final RussianKeyboard_HomeActivity activity;

    public FontsClickListener(RussianKeyboard_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toolsHelper.logEvent(activity, "5",
                "Fonts");
        Intent intent = new Intent(activity.getBaseContext(), RussianKeyboard_FontsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // The parity check uses the count shared with the other home listeners, so showAd() fires on
        // alternate clicks.
        if (activity.pendingCount % 2 == 0) {
            activity.adManager.showAd();
        }
        // Incremented whether or not an ad was shown, so the next home-screen tap sees the other
        // parity.
        ++activity.pendingCount;
    }
}
