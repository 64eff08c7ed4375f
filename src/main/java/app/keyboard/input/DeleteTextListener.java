package app.keyboard.input;

import android.view.KeyEvent;
import android.view.View;

public class DeleteTextListener implements View.OnClickListener {

    public final TextEditingPanel panel;

    public DeleteTextListener(TextEditingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // The editor's delete key removes the selection, or the character before the cursor.
        this.panel.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        this.panel.ime.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
