/*
 * Sends the choice from a two-item dialog list to one of two handlers on the IME.
 */
package app.keyboard.input;

import android.content.DialogInterface;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

public class ChoiceDialogListener implements DialogInterface.OnClickListener {

    public final RussianKeyboard_LatinIME ime;

    public ChoiceDialogListener(RussianKeyboard_LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before dispatch, so it closes for any index, and indexes other
        // than 0 and 1 do nothing else.
        dialog.dismiss();
        // "which" is the index of the chosen list item.
        switch (which) {
            case 0:
                this.ime.handleFirstOption();
                break;
            case 1:
                this.ime.handleSecondOption();
                break;
        }

    }
}
