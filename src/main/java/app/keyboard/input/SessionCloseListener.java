package app.keyboard.input;

import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

import kotlin.jvm.internal.Intrinsics;

public final class SessionCloseListener implements View.OnClickListener {

  public final VoiceInputPanel session;

  public SessionCloseListener(VoiceInputPanel session) {
    this.session = session;
  }

  @Override
  public final void onClick(View view) {
    VoiceInputPanel session = this.session;
    Intrinsics.checkNotNullParameter(session, "this$0");
    RussianKeyboard_LatinIME rime = session.latinIme;
    // Closing is delegated to the IME, which owns the voice input view.
    rime.closeVoiceInput();
  }
}
