/*
 * Moves the current editor's caret to the end of its extracted text on each click, sharing the
 * AppFlags.selectionMode switch with the other cursor listeners.
 */
package app.keyboard.input;

import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AppFlags;

public class ShiftRightListener implements View.OnClickListener {

    public final TextEditingPanel panel;

    public ShiftRightListener(TextEditingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Jumps to the end of the text; in selection mode the selection is stretched there.
        ExtractedText extracted = this.panel.ime.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
        // Without extracted text nothing happens.
        if (extracted != null && extracted.text != null) {
            int to = extracted.text.length();
            // For text of length 12 with selectionStart 4, selection mode gives setSelection(4,
            // 12); otherwise it gives setSelection(12, 12), a bare caret at the end.
            this.panel.ime.getCurrentInputConnection().setSelection(AppFlags.selectionMode ? extracted.selectionStart : to, to);
        }
    }
}
