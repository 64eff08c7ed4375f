/*
 * Closes the fonts screen when its back control is clicked; the activity given to the constructor
 * receives the finish call.
 */
package app.flags;

import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_FontsActivity;

public final class FontsBackListener implements View.OnClickListener {
    public final RussianKeyboard_FontsActivity activity;

    public FontsBackListener(RussianKeyboard_FontsActivity russianKeyboard_FontsActivity) {
        this.activity = russianKeyboard_FontsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
