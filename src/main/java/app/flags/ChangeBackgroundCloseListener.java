/*
 * Click listener that finishes the RussianKeyboard_ChangeBackgroundActivity it was built with, so
 * any view it is attached to closes that activity.
 */
package app.flags;

import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeBackgroundActivity;

public final class ChangeBackgroundCloseListener implements View.OnClickListener {
    public final RussianKeyboard_ChangeBackgroundActivity activity;

    public ChangeBackgroundCloseListener(RussianKeyboard_ChangeBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
