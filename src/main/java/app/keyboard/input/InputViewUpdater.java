/*
 * Rebuilds the keyboard's input view as a Runnable. It finds the keyboard view in the
 * InputController layout, puts the shared root view back into the holder's container once the
 * keyboard has been measured, and reapplies the theme. It then detaches the container and hands it
 * to the IME as its input view. All state lives on the KeyboardHolder stored on the IME.
 */
package app.keyboard.input;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_SoftKeyboardView;

public class InputViewUpdater implements Runnable {

  public final RussianKeyboard_LatinIME ime;

  public final boolean forceRefresh;

  public InputViewUpdater(RussianKeyboard_LatinIME ime, boolean forceRefresh) {
    this.ime = ime;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void run() {
    KeyboardHolder settings = this.ime.keyboardHolder;

    if (settings.inputController != null) {
      // Stored back on the holder, so other code that uses the holder sees the view from the
      // current layout.
      settings.keyboardView = (RussianKeyboard_SoftKeyboardView) settings.inputController.keyboardLayout.findViewById(R.id.keyboard);

      // A height of zero means the view has not been laid out yet, so the container keeps its
      // current child.
      if (settings.inputController != null && settings.keyboardView.getMeasuredHeight() > 0) {
         FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

         settings.container.removeAllViews();
         settings.container.addView(settings.rootView, layoutParams);
      }
      if (settings.keyboardView != null) {
         settings.keyboardView.applyTheme(InputController.themeContext, InputController.themeId);
      }
    }

    ViewGroup currentParent = settings.container;

    ViewParent v = currentParent.getParent();

    // A view can only have one parent, so detach it before handing it to the IME.
    if (v != null && (v instanceof ViewGroup)) {
      ((ViewGroup) v).removeView(currentParent);
    }

    int themeIndex = RussianKeyboard_LatinIME.themeIndex;

    // The static themeIndex must be a valid index into FontUtils.themeBackgrounds.
    currentParent.setBackgroundResource(FontUtils.themeBackgrounds[themeIndex]);
    this.ime.setInputView(currentParent);
    this.ime.updateInputViewShown();
  }
}
