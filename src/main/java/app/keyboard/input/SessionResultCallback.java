/*
 * Receives the text result or error message of the voice input session. On success it commits the
 * text at the cursor of the IME's current input connection. On success or failure it shows the
 * panel's tap hint again.
 */
package app.keyboard.input;

import android.view.inputmethod.InputConnection;

import app.callback.ResultCallback;

import java.util.Objects;

public final class SessionResultCallback implements ResultCallback {

    public final VoiceInputPanel session;

    public SessionResultCallback(VoiceInputPanel session) {
        this.session = session;
    }

    @Override
    public void onSuccess(String result) {
        Objects.requireNonNull(result, "result");
        InputConnection ic = this.session.latinIme.getCurrentInputConnection();
        if (ic != null) {
            // Finishing the composing span first keeps the commit below from replacing it.
            ic.finishComposingText();
            CharSequence rtx = ic.getTextBeforeCursor(1, 0);
            // Separate the new text from preceding text with a space.
            boolean noSpaceToInsert = rtx == null || rtx.equals(" ") || rtx.length() <= 0;
            // After "hello" a result "world" goes in as " world"; after a space, or with no text
            // before the cursor, it goes in unchanged.
            String text = noSpaceToInsert ? result : " " + result;
            ic.commitText(text, 1);
        }
        this.session.showTapHint();
    }

    @Override
    public void onFailure(String errorMessage) {
        Objects.requireNonNull(errorMessage, "errorMessage");
        this.session.showTapHint();
    }
}
