/*
 * Inserts the text of the first clipboard item at the cursor of the IME's current input
 * connection, reached through the TextEditingPanel, then shows a toast.
 */
package app.keyboard.input;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import java.util.Objects;

public class PasteListener implements View.OnClickListener {

    public final TextEditingPanel panel;

    public PasteListener(TextEditingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {

        InputConnection inputConnection = this.panel.ime.getCurrentInputConnection();

        ClipboardManager clipboard = (ClipboardManager) this.panel.context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence pasteData = "";
        try {
            // Any exception here, such as requireNonNull throwing on an empty clipboard, leaves
            // pasteData as the empty string, so a commit still happens.
            pasteData = ((ClipData) Objects.requireNonNull(clipboard.getPrimaryClip())).getItemAt(0).getText();
        } catch (Exception e) {

        }

        // A cursor position of 1 places the cursor after the pasted text. The toast shows even
        // when nothing was pasted.
        inputConnection.commitText(pasteData, 1);
        Toast.makeText(this.panel.context, "Text Paste", Toast.LENGTH_SHORT).show();
    }
}
