package com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.keyboard.input.DictionaryStore;
import app.keyboard.input.ImeLanguageClickListener;
import app.keyboard.input.InputController;
import app.keyboard.input.KeyboardHolder;
import app.keyboard.input.KeyboardView;
import app.keyboard.input.LanguageSettings;
import app.keyboard.input.TextEditingPanel;
import app.keyboard.input.VoiceInputPanel;
import app.keyboard.input.WordComposer;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

/**
 * The input method: a Russian and an English keyboard plus symbols, themed from the app's settings.
 */
public class RussianKeyboard_LatinIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    /** Accent colour of each theme index. */
    public static final String[] ACCENTS = {"#26a59a", "#7bb970", "#efe811", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#3e80ca", "#ece715"};
    public static int themeIndex, keyFont, keyStyle = 20;
    public static String accentColor = "", keyColor = "";
    public static boolean darkMode;
    /** The wanted keyboard: editor mode id, shift state (0, 1 shifted, 2 locked), keyboard index (InputController.LAYOUTS). */
    public static int keyboardMode = 1, keyboardState, keyboardVariant;
    public static LinearLayout toolbarLayout, candidateLayout;
    public static TextView toolbarTitle, languageLabel;
    public static ImageView settingsButton, themeButton, translateButton, clipboardButton, menuButton, emojiButton,
            voiceButton, closeButton, languageSwitchButton;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean englishSelected, forceRefresh;
    public KeyboardHolder keyboardHolder;
    public TextEditingPanel textEditingPanel;
    public VoiceInputPanel voiceInputPanel;
    public DictionaryStore dictionaryStore;
    public InputController inputController;
    public RussianKeyboard_SoftKeyboardView keyboardView;
    public LanguageSettings languageSettings;
    /** The word being typed; reset at every non-letter. */
    public final WordComposer wordComposer = new WordComposer();
    public SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        languageSettings = new LanguageSettings(this);
        languageSettings.loadLanguages(preferences);
        englishSelected = languageSettings.getCurrentLocale().getLanguage().equals("en");
        loadSettings();
    }

    /** Reads what the app's screens store into the statics the keyboard wears. */
    public void loadSettings() {
        themeIndex = preferences.getInt("keyboard_theme", 0);
        accentColor = preferences.getBoolean("keyboard_thame_basic", false) ? ACCENTS[themeIndex] : "";
        keyColor = preferences.getString("key_text_color", "");
        keyFont = preferences.getInt("keyboard_font", 0);
        keyStyle = preferences.getInt("keyboard_key_text_size", 20);
        darkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        InputController.themeContext = this;
        InputController.themeId = themeIndex;
    }

    @Override
    public View onCreateInputView() {
        inputController = new InputController(this);
        keyboardView = inputController.keyboardView;
        View v = inputController.keyboardLayout;
        toolbarLayout = v.findViewById(R.id.toolbarLayout);
        toolbarTitle = v.findViewById(R.id.toolbarTitle);
        candidateLayout = v.findViewById(R.id.candidateLayout);
        settingsButton = v.findViewById(R.id.settingsButton);
        themeButton = v.findViewById(R.id.themeButton);
        translateButton = v.findViewById(R.id.translateButton);
        clipboardButton = v.findViewById(R.id.clipboardButton);
        menuButton = v.findViewById(R.id.menuButton);
        emojiButton = v.findViewById(R.id.emojiButton);
        voiceButton = v.findViewById(R.id.voiceButton);
        closeButton = v.findViewById(R.id.closeButton);
        languageSwitchButton = v.findViewById(R.id.languageSwitchButton);
        languageLabel = v.findViewById(R.id.languageLabel);
        ImeLanguageClickListener languageListener = new ImeLanguageClickListener(this);
        languageLabel.setOnClickListener(languageListener);
        languageSwitchButton.setOnClickListener(languageListener);
        showLanguage();
        // ---- panels ----
        // ---- end panels ----
        return v;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        InputController.appContext = this;
        InputController.appInfo = info;
        loadSettings();
        if (languageSettings.loadLanguages(preferences)) {
            englishSelected = languageSettings.getCurrentLocale().getLanguage().equals("en");
            showLanguage();
        }
        int cls = info.inputType & EditorInfo.TYPE_MASK_CLASS;
        int variation = info.inputType & EditorInfo.TYPE_MASK_VARIATION;
        keyboardMode = variation == EditorInfo.TYPE_TEXT_VARIATION_URI ? 4
                : variation == EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ? 5 : 1;
        keyboardVariant = cls == EditorInfo.TYPE_CLASS_TEXT || cls == 0 ? letterVariant() : 2;
        keyboardState = 0;
        wordComposer.reset();
        inputController.show(keyboardMode, keyboardVariant, keyboardState);
        keyboardView.setup(this, info);
    }

    /** Rebuilds the input view so it wears the stored settings again. */
    public void refreshKeyboard() {
        loadSettings();
        setInputView(onCreateInputView());
        inputController.show(keyboardMode, keyboardVariant, keyboardState);
        keyboardView.setup(this, InputController.appInfo);
    }

    public int letterVariant() {
        return englishSelected ? 1 : 0;
    }

    /**
     * Moves to another input language: reset goes to the first one, else next or previous. The
     * choice is stored in "input_language", and "check_urdu" tells whether Russian is on.
     */
    public void switchLanguage(boolean reset, boolean next) {
        LanguageSettings ls = languageSettings;
        int n = ls.locales.length;
        if (n > 0) ls.selectedIndex = reset ? 0 : (ls.selectedIndex + (next ? 1 : n - 1)) % n;
        englishSelected = ls.getCurrentLocale().getLanguage().equals("en");
        preferences.edit().putString("input_language", ls.getCurrentLanguage())
                .putBoolean("check_urdu", !englishSelected).apply();
        showLanguage();
        if (keyboardVariant < 2) keyboardVariant = letterVariant();
        keyboardState = 0;
        inputController.show(keyboardMode, keyboardVariant, keyboardState);
    }

    public void showLanguage() {
        languageLabel.setText(englishSelected ? "ENG" : "\u0440\u0443\u0441\u0441\u043a\u0438\u0439");
        languageSwitchButton.setImageResource(englishSelected ? R.drawable.ic_buttonof : R.drawable.ic_buttonon);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case InputController.CODE_DELETE:
                CharSequence selected = ic.getSelectedText(0);
                if (TextUtils.isEmpty(selected)) ic.deleteSurroundingText(1, 0);
                else ic.commitText("", 1);
                wordComposer.reset();
                break;
            case InputController.CODE_SHIFT:
                if (keyboardVariant >= 2) {
                    keyboardVariant = keyboardVariant == 2 ? 3 : 2;
                    inputController.show(keyboardMode, keyboardVariant, keyboardState);
                } else {
                    keyboardState = (keyboardState + 1) % 3;
                    inputController.setShiftState(keyboardState);
                }
                break;
            case InputController.CODE_MODE_CHANGE:
                keyboardVariant = keyboardVariant >= 2 ? letterVariant() : 2;
                keyboardState = 0;
                inputController.show(keyboardMode, keyboardVariant, keyboardState);
                break;
            case InputController.CODE_LANGUAGE:
            case InputController.CODE_LANGUAGE_NO_POPUP:
                switchLanguage(false, true);
                break;
            case InputController.CODE_LANGUAGE_PREVIOUS:
                switchLanguage(false, false);
                break;
            case '\n':
                EditorInfo info = InputController.appInfo;
                int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
                if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0 && action > EditorInfo.IME_ACTION_NONE) {
                    ic.performEditorAction(action);
                } else {
                    ic.commitText("\n", 1);
                }
                wordComposer.reset();
                break;
            default:
                if (primaryCode <= 0) break;
                if (keyboardState != 0 && keyboardVariant < 2) primaryCode = Character.toUpperCase(primaryCode);
                ic.commitText(String.valueOf((char) primaryCode), 1);
                if (Character.isLetter(primaryCode)) {
                    wordComposer.codes.add(keyCodes != null ? keyCodes : new int[] {primaryCode});
                    wordComposer.composed.append((char) primaryCode);
                } else {
                    wordComposer.reset();
                }
                if (keyboardState == 1) {
                    keyboardState = 0;
                    inputController.setShiftState(0);
                }
        }
    }

    @Override
    public void onText(CharSequence text) {
        getCurrentInputConnection().commitText(text, 1);
        wordComposer.reset();
    }
}
