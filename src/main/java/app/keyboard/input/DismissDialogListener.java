/*
 * Handles a button click whose only action is to dismiss the AlertDialog passed at construction;
 * the dialog reference stays the same for the listener's lifetime.
 */
package app.keyboard.input;

import android.app.AlertDialog;
import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

public class DismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogListener(RussianKeyboard_LatinIME ime, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
