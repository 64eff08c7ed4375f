/*
 * Moves the cursor one character left through the panel's ime. In selection mode it instead moves
 * only the end of the current selection back by one through setSelection, keeping the start where
 * it is.
 */
package app.keyboard.input;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AppFlags;

public class CursorLeftListener implements View.OnClickListener {

    public final TextEditingPanel panel;

    public CursorLeftListener(TextEditingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // In selection mode the moving end of the selection goes back by one character.
        if (AppFlags.selectionMode) {
            // Asks the editor for its current text and selection; if the editor returns none, the
            // tap does nothing.
            ExtractedText extracted = this.panel.ime.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
            if (extracted != null && extracted.text != null) {
                // Only the end moves: a selection from 4 to 9 becomes 4 to 8, and a plain cursor
                // at 6 becomes a selection from 6 to 5.
                this.panel.ime.getCurrentInputConnection().setSelection(extracted.selectionStart, extracted.selectionEnd - 1);
            }
        } else {
            // Outside selection mode, a plain left-arrow press and release goes to the editor.
            this.panel.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            this.panel.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        }
    }
}
