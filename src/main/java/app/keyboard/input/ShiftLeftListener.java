/*
 * Moves the current editor's caret to offset 0 on each click, reading the AppFlags.selectionMode
 * switch that SelectOneByOneListener flips.
 */
package app.keyboard.input;

import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AppFlags;

public class ShiftLeftListener implements View.OnClickListener {

    public final TextEditingPanel panel;

    public ShiftLeftListener(TextEditingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Jumps to the start of the text; in selection mode the selection is stretched there.
        ExtractedText extracted = this.panel.ime.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
        // The editor may return no extracted text, and then the click does nothing.
        if (extracted != null && extracted.text != null) {
            int to = 0;
            // In selection mode the anchor stays at selectionStart: a selection 5..9 becomes
            // setSelection(5, 0), which selects the first five characters.
            this.panel.ime.getCurrentInputConnection().setSelection(AppFlags.selectionMode ? extracted.selectionStart : to, to);
        }
    }
}
