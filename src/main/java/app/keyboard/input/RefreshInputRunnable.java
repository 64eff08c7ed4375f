/*
 * Makes the text-editing panel the IME's input view. It sizes the panel to the measured height of
 * the keyboard view and detaches the panel's container from any earlier parent. It then sets the
 * theme background and passes the container to the IME. It works on the TextEditingPanel stored on
 * the IME, and RefreshInputListener posts it to the IME's handler.
 */
package app.keyboard.input;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_SoftKeyboardView;

public class RefreshInputRunnable implements Runnable {

  public final boolean forceRefresh;

  public final RussianKeyboard_LatinIME ime;

  public RefreshInputRunnable(RussianKeyboard_LatinIME ime, boolean forceRefresh) {
    this.ime = ime;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void run() {
    int keyboardHeight;
    RussianKeyboard_SoftKeyboardView keyboardView;

    TextEditingPanel panel = this.ime.textEditingPanel;

        // Size the editing panel to the height of the keyboard it replaces.
        if (panel.themeManager != null
                && (
                        keyboardView = (RussianKeyboard_SoftKeyboardView)panel.themeManager.keyboardLayout.findViewById(R.id.keyboard)

                        ) != null) {
            // A height of zero means the keyboard has not been measured yet, so the panel keeps
            // the wrap-content height set by TextEditingPanel.
            if ((keyboardHeight = keyboardView.getMeasuredHeight())>0) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,keyboardHeight);
                panel.container.removeAllViews();
                panel.container.addView(panel.root, layoutParams);
            }

        }

        final ViewGroup currentParent = panel.container;
        ViewParent v = currentParent.getParent();
        if (v != null && v instanceof ViewGroup) {
            ((ViewGroup)v).removeView(currentParent);
        }

        // The static themeIndex must be a valid index into FontUtils.themeBackgrounds.
        currentParent.setBackgroundResource(FontUtils.themeBackgrounds[RussianKeyboard_LatinIME.themeIndex]);
        ime.setInputView(currentParent);
        ime.updateInputViewShown();
  }
}
