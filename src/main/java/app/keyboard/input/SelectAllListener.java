/*
 * Selects the whole text of the focused editor through the IME's current input connection. The
 * length of the extracted text is used as the selection end.
 */
package app.keyboard.input;

import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

public class SelectAllListener implements View.OnClickListener {

    public final TextEditingPanel panel;

    public SelectAllListener(TextEditingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        ExtractedText extracted = this.panel.ime.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
        // Nothing is selected when the editor returns no extracted text.
        if (extracted != null) {
            if (extracted.text != null) {
                int length = extracted.text.length();
                this.panel.ime.getCurrentInputConnection().setSelection(0, length);
            }
        }
    }
}
