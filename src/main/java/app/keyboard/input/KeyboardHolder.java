/*
 * Builds the settings panel from its layout, wraps it in a FrameLayout at full width and content
 * height, and wires five buttons. Four listeners receive this holder, which gives them the
 * context, input controller, ime and views; the back button's listener gets only the ime. Nothing
 * here attaches to a window; container is the view to place.
 */
package app.keyboard.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_SoftKeyboardView;

/**
 * The settings panel: themes, fonts, keyboard image, apply theme, and the saved words.
 */
public class KeyboardHolder {

    public final Context context;
    public final InputController inputController;
    public final RussianKeyboard_LatinIME ime;
    /**
     * Not set in the constructor, so it stays null until something assigns it.
     */
    public RussianKeyboard_SoftKeyboardView keyboardView;
    public final View rootView;
    public final FrameLayout container;

    public KeyboardHolder(Context context, InputController inputController, RussianKeyboard_LatinIME ime) {
        this.context = context;
        this.inputController = inputController;
        this.ime = ime;
        // Inflated with no parent, so it can be added to container below.
        rootView = LayoutInflater.from(context).inflate(R.layout.keyboard_settings_panel, null, false);
        container = new FrameLayout(context);
        // The panel fills the container's width, and its height follows the panel's content.
        container.addView(rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        rootView.findViewById(R.id.open_themes).setOnClickListener(new OpenThemesListener(this));
        rootView.findViewById(R.id.open_fonts).setOnClickListener(new OpenFontsListener(this));
        rootView.findViewById(R.id.open_image).setOnClickListener(new OpenChangeImageListener(this));
        rootView.findViewById(R.id.apply_theme).setOnClickListener(new ApplyThemeListener(this));
        // Returns to typing through the ime rather than through this holder.
        rootView.findViewById(R.id.back_to_keyboard).setOnClickListener(new ImeTypingClickListener(ime));
    }
}
