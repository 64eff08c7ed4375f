/*
 * Moves the cursor up one line in the editor of the panel's ime by sending an up-arrow press and
 * release, wrapped in a left-shift press and release when selection mode is on.
 */
package app.keyboard.input;

import android.view.KeyEvent;
import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AppFlags;

public class CursorUpListener implements View.OnClickListener {

    public final TextEditingPanel panel;

    public CursorUpListener(TextEditingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // A shift key held around the arrow makes the editor extend the selection by a line in selection mode.
        int meta = AppFlags.selectionMode ? KeyEvent.META_SHIFT_ON : 0;
        // Shift goes down before the arrow and comes up after it, so it brackets both arrow
        // events.
        if (AppFlags.selectionMode) this.panel.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
        this.panel.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0, meta));
        // Both arrow events carry the same meta state.
        this.panel.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP, 0, meta));
        if (AppFlags.selectionMode) this.panel.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
    }
}
