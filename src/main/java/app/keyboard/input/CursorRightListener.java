/*
 * Moves the cursor one place right, or in selection mode extends the selection right by one
 * character. Both act on the IME's current input connection through the TextEditingPanel. The
 * global AppFlags.selectionMode flag picks the branch on every click.
 */
package app.keyboard.input;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AppFlags;

public class CursorRightListener implements View.OnClickListener {

    public final TextEditingPanel panel;

    public CursorRightListener(TextEditingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // In selection mode the selection grows by one character instead of moving the cursor.
        if(AppFlags.selectionMode){
            ExtractedText extracted = this.panel.ime.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
            if (extracted != null) {
                if (extracted.text != null) {
                    int SelectionStart = extracted.selectionStart;
                    int SelectionEnd = extracted.selectionEnd;
                    // The start stays fixed and only the end moves, so a selection from 3 to 5
                    // becomes 3 to 6.
                    this.panel.ime.getCurrentInputConnection().setSelection(SelectionStart,SelectionEnd+1);
                }
            }
        }else{
            // A down event and an up event are both sent so the editor sees one complete press of
            // the right arrow key.
            this.panel.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DPAD_RIGHT));
            this.panel.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }
}
