/*
 * Closes voice input on the IME held by the VoiceInputPanel when the view is clicked.
 */
package app.keyboard.input;

import android.view.View;

public final class SessionCloseListener implements View.OnClickListener {

  public final VoiceInputPanel session;

  public SessionCloseListener(VoiceInputPanel session) {
    this.session = session;
  }

  @Override
  public final void onClick(View view) {
    this.session.latinIme.closeVoiceInput();
  }
}
