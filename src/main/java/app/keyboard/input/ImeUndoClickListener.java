/*
 * Forwards each click on its view to the input method's handleUndoClick, using the service
 * instance given to the constructor.
 */
package app.keyboard.input;

import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

public class ImeUndoClickListener implements View.OnClickListener {
    public final RussianKeyboard_LatinIME ime;

    @Override
    public void onClick(View v) {
        ime.handleUndoClick();
    }

    public ImeUndoClickListener(RussianKeyboard_LatinIME ime) {
        this.ime = ime;
    }
}
