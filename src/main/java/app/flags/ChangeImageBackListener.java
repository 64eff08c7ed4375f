/*
 * Closes the change-image screen when its back control is clicked, by calling finish on the
 * activity passed to the constructor.
 */
package app.flags;

import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeImageActivity;

public final class ChangeImageBackListener implements View.OnClickListener {
    public final RussianKeyboard_ChangeImageActivity activity;

    public ChangeImageBackListener(RussianKeyboard_ChangeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
