/*
 * Toggles the keyboard between two languages on each click. The input method's englishSelected
 * flag is the shared state that picks the branch, and the static language label is updated to
 * match.
 */
package app.keyboard.input;

import android.view.View;
import android.widget.TextView;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

public class ImeLanguageClickListener implements View.OnClickListener {
    public final RussianKeyboard_LatinIME ime;

    @Override
    public void onClick(View v) {
        // Each branch passes the opposite boolean pair to switchLanguage and then flips the flag,
        // so the next click takes the other branch.
        if (!ime.englishSelected) {
            ime.switchLanguage(false, true);
            ime.englishSelected = true;
            RussianKeyboard_LatinIME.languageLabel.setText("ENG");
        } else {
            ime.switchLanguage(true, false);
            ime.englishSelected = false;
            RussianKeyboard_LatinIME.languageLabel.setText("\u0440\u0443\u0441\u0441\u043a\u0438\u0439");
        }
    }

    public ImeLanguageClickListener(RussianKeyboard_LatinIME ime) {
        this.ime = ime;
    }
}
