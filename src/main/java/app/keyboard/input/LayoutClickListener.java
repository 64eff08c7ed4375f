/*
 * On a click, hands the voice panel's keyboard view a combined state and then lets the input
 * method handle the layout click.
 */
package app.keyboard.input;

import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

public final class LayoutClickListener implements View.OnClickListener {
    public final VoiceInputPanel service;

    @Override
    public final void onClick(View v) {
        KeyboardView keyboardView = service.keyboardView;
        // The first three values come from InputController's static layout fields and the last
        // three from the input method's static keyboard fields, and they are read at click time.
        keyboardView.setKeyboardState(
                InputController.layoutMode, InputController.layoutState, InputController.layoutVariant,
                RussianKeyboard_LatinIME.keyboardMode,
                RussianKeyboard_LatinIME.keyboardState,
                RussianKeyboard_LatinIME.keyboardVariant);
        service.latinIme.handleLayoutClick();
    }

    public LayoutClickListener(VoiceInputPanel voiceInputPanel) {
        this.service = voiceInputPanel;
    }
}
