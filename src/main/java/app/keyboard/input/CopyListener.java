/*
 * Copies the current selection of the focused editor to the system clipboard as plain text and
 * shows a short toast. The selection and the extracted text both come from the IME's current input
 * connection, reached through the TextEditingPanel.
 */
package app.keyboard.input;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.Toast;

public class CopyListener implements View.OnClickListener {

    public final TextEditingPanel panel;

    public CopyListener(TextEditingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Flag 0 asks for plain text without styles, and null means nothing is selected, in which
        // case nothing is copied.
        CharSequence selectedText = this.panel.ime.getCurrentInputConnection().getSelectedText(0);

        ExtractedText extracted = this.panel.ime.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);

        // The copy needs extracted text as well as a selection, so an editor that reports no
        // extracted text gets no copy.
        if (extracted != null) {
            if (extracted.text != null) {

                ClipboardManager clipboard = (ClipboardManager) this.panel.context.getSystemService(Context.CLIPBOARD_SERVICE);

                if (selectedText != null) {
                    ClipData clip = ClipData.newPlainText("newtext", selectedText.toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this.panel.context, "Text Copied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
