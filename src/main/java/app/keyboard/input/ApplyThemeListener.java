/*
 * Applies the theme values held in static fields of InputController and RussianKeyboard_LatinIME
 * to the keyboard view when clicked. It then logs three of them and asks the IME to rebuild its
 * keyboard. The view is reached through the shared KeyboardHolder, so its keyboardView must be set
 * before a click.
 */
package app.keyboard.input;

import android.util.Log;
import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

import common.text.StringHelper;

public final class ApplyThemeListener implements View.OnClickListener {

  public final KeyboardHolder settings;

  public ApplyThemeListener(KeyboardHolder settings) {
    this.settings = settings;
  }

  @Override
  public final void onClick(View view) {
    this.settings.keyboardView.applyThemeSettings(
        InputController.themeContext,
        InputController.themeId,
        InputController.themeStyle,
        RussianKeyboard_LatinIME.keyColor,
        RussianKeyboard_LatinIME.keyFont,
        RussianKeyboard_LatinIME.keyStyle);
    Log.d("themeid", StringHelper.newBuilder("newView: ")
        .append(InputController.themeContext)
        .toString());
    Log.d("themeid", StringHelper.newBuilder("newView: ")
        .append(InputController.themeId)
        .toString());
    Log.d("themeid", StringHelper.newBuilder("newView: ")
        .append(InputController.themeStyle)
        .toString());
    RussianKeyboard_LatinIME rime = this.settings.ime;
    // Runs after the view has taken the new settings, so the rebuilt keyboard shows them.
    rime.refreshKeyboard();
  }
}
