/*
 * Runs the keyboard service. onCreate loads the languages and the theme statics, onCreateInputView
 * builds an InputController and wires its toolbar and panels, and onStartInputView picks the
 * layout for each field from its input type. Key presses reach onKey and onText, which write to
 * the current InputConnection and track the typed word in wordComposer. keyboardMode,
 * keyboardVariant and keyboardState live here and are passed to inputController.show whenever one
 * of them changes. Toolbar buttons swap the input view between the keyboard layout and the
 * editing, settings and voice panels.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.keyboard.input.ChoiceDialogListener;
import app.keyboard.input.DeleteWordListener;
import app.keyboard.input.DictionaryStore;
import app.keyboard.input.DismissDialogListener;
import app.keyboard.input.ImeActionClickListener;
import app.keyboard.input.ImeLanguageClickListener;
import app.keyboard.input.ImeOptionClickListener;
import app.keyboard.input.ImeTypingClickListener;
import app.keyboard.input.ImeUndoClickListener;
import app.keyboard.input.InputController;
import app.keyboard.input.VoiceInputViewUpdater;
import app.keyboard.input.InputViewUpdater;
import app.keyboard.input.KeyboardHolder;
import app.keyboard.input.KeyboardView;
import app.keyboard.input.LanguageSettings;
import app.keyboard.input.OpenThemesListener;
import app.keyboard.input.RefreshInputListener;
import app.keyboard.input.TextEditingPanel;
import app.keyboard.input.VoiceInputPanel;
import app.keyboard.input.WordComposer;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.RussianKeyboard_PermissionAudioActivity;

/**
 * The input method: a Russian and an English keyboard plus symbols, themed from the app's settings.
 */
public class RussianKeyboard_LatinIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    /** Accent colour of each theme index. */
    public static final String[] ACCENTS = {"#26a59a", "#7bb970", "#efe811", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#3e80ca", "#ece715"};
    /**
     * loadSettings fills these from preferences; keyStyle's default of 20 matches the default read
     * for "keyboard_key_text_size".
     */
    public static int themeIndex, keyFont, keyStyle = 20;
    /**
     * accentColor stays empty unless the basic-theme flag is set, and keyColor is empty when no
     * text colour is stored.
     */
    public static String accentColor = "", keyColor = "";
    public static boolean darkMode;
    /** The wanted keyboard: editor mode id, shift state (0, 1 shifted, 2 locked), keyboard index (InputController.LAYOUTS). */
    public static int keyboardMode = 1, keyboardState, keyboardVariant;
    /**
     * Each run of onCreateInputView reassigns these view statics, so they point at the most
     * recently built layout.
     */
    public static LinearLayout toolbarLayout, candidateLayout;
    public static TextView toolbarTitle, languageLabel;
    public static ImageView settingsButton, themeButton, translateButton, clipboardButton, menuButton, emojiButton,
            voiceButton, closeButton, languageSwitchButton;

    /**
     * Posts work to the main thread; swaps to the settings and voice panels go through it, so they
     * run after the current click returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * englishSelected follows the current locale's language; forceRefresh is passed unchanged to
     * the panel updaters.
     */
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
        // Preferences must be loaded before languageSettings and loadSettings, because both read
        // them.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        languageSettings = new LanguageSettings(this);
        languageSettings.loadLanguages(preferences);
        englishSelected = languageSettings.getCurrentLocale().getLanguage().equals("en");
        loadSettings();
    }

    /** Reads what the app's screens store into the statics the keyboard wears. */
    public void loadSettings() {
        // themeIndex also indexes ACCENTS here and FontUtils.backgrounds in the voice panel, so a
        // stored value must be in range for both.
        themeIndex = preferences.getInt("keyboard_theme", 0);
        // ACCENTS is looked up only when "keyboard_thame_basic" is true.
        accentColor = preferences.getBoolean("keyboard_thame_basic", false) ? ACCENTS[themeIndex] : "";
        keyColor = preferences.getString("key_text_color", "");
        keyFont = preferences.getInt("keyboard_font", 0);
        keyStyle = preferences.getInt("keyboard_key_text_size", 20);
        // Masking uiMode down to its night bits makes darkMode follow the system night setting at
        // the time settings load.
        darkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        InputController.themeContext = this;
        InputController.themeId = themeIndex;
    }

    @Override
    public View onCreateInputView() {
        // Each call builds a new controller and layout, so the statics below are bound to fresh
        // views.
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
        // One listener serves both the label and the switch button, so either one changes the
        // language the same way.
        ImeLanguageClickListener languageListener = new ImeLanguageClickListener(this);
        languageLabel.setOnClickListener(languageListener);
        languageSwitchButton.setOnClickListener(languageListener);
        // showLanguage writes to languageLabel and languageSwitchButton, so it must run after both
        // have been found.
        showLanguage();
        // attachPanels sets click listeners on the toolbar buttons found above.
        return attachPanels(v);
    }

    /** Back from a panel to the keyboard. */
    public void handleTypingClick() {
        // Installing the keyboard layout again replaces whichever panel is showing, and
        // updateInputViewShown then refreshes its visibility.
        setInputView(inputController.keyboardLayout);
        updateInputViewShown();
    }

    public void handleLayoutClick() {
        closeVoiceInput();
    }

    /** Stops a running voice session, then goes back to the keyboard. */
    public void closeVoiceInput() {
        VoiceInputPanel panel = voiceInputPanel;
        // The recognizer is destroyed only while a session is running, and the tap hint is put
        // back for the next session.
        if (panel.voiceActive) {
            panel.voiceSession.recognizer.destroy();
            panel.showTapHint();
        }
        handleTypingClick();
    }

    /** The editor undoes its last edit. */
    public void handleUndoClick() {
        getCurrentInputConnection().performContextMenuAction(android.R.id.undo);
    }

    /** The enter key: the field's own IME action, else a new line. */
    public void handleActionClick() {
        // Going through onKey gives the panel's enter button the same action-or-newline rule as
        // the keyboard's enter key.
        onKey('\n', null);
    }

    public void handleOptionClick() {
        // ChoiceDialogListener is given the index of the tapped item, 0 or 1.
        showPanelDialog(new AlertDialog.Builder(this).setItems(new CharSequence[] {"Save word", "Saved words"},
                new ChoiceDialogListener(this)).create());
    }

    /** Saves the selected text, or else the word before the cursor. */
    public void handleFirstOption() {
        InputConnection ic = getCurrentInputConnection();
        // At most 48 characters before the cursor are read, so a longer word loses its start.
        CharSequence selected = ic.getSelectedText(0), before = ic.getTextBeforeCursor(48, 0);
        // Example: "hello big world " trims to "hello big world", and the greedy (?s).*\s removes
        // everything up to the last whitespace, leaving "world"; (?s) lets the match cross line
        // breaks.
        String word = !TextUtils.isEmpty(selected) ? selected.toString().trim()
                : before == null ? "" : before.toString().trim().replaceFirst("(?s).*\\s", "");
        // Nothing is saved when there is neither a selection nor a word before the cursor.
        if (word.isEmpty()) return;
        ContentValues values = new ContentValues();
        values.put("words", word);
        DictionaryStore store = new DictionaryStore(this);
        store.open();
        // Each save adds a row, even for a word that is already stored.
        store.database.insert("words", null, values);
        store.close();
        // Rebuilding the list keeps the settings panel in step with the table.
        refreshWordList();
        Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
    }

    /** Shows the settings panel with the saved words (also the toolbar's settings button). */
    public void handleSecondOption() {
        refreshWordList();
        handler.post(new InputViewUpdater(this, forceRefresh));
    }

    /** Lists the saved words in the settings panel; a tap on one offers to delete it. */
    public void refreshWordList() {
        // Needs keyboardHolder, so attachPanels must have run first.
        LinearLayout list = keyboardHolder.rootView.findViewById(R.id.word_list);
        list.removeAllViews();
        DictionaryStore store = new DictionaryStore(this);
        store.open();
        // distinct is true, so a word saved more than once shows as a single row.
        Cursor cursor = store.database.query(true, "words", new String[] {"words"}, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String word = cursor.getString(0);
            TextView row = new TextView(this);
            row.setText(word);
            row.setTextColor(0xFFFFFFFF);
            row.setPadding(12, 8, 12, 8);
            // Each row's lambda captures its own word, so the dialog opens for the tapped entry.
            row.setOnClickListener(x -> showWordDialog(word));
            list.addView(row);
        }
        cursor.close();
        store.close();
    }

    private void showWordDialog(String word) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_saved_word, null);
        ((TextView) view.findViewById(R.id.word_text)).setText(word);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.delete_word).setOnClickListener(new DeleteWordListener(this, word, dialog));
        view.findViewById(R.id.dismiss_word).setOnClickListener(new DismissDialogListener(this, dialog));
        showPanelDialog(dialog);
    }

    /** A dialog of the keyboard sits on the keyboard's window. */
    private void showPanelDialog(AlertDialog dialog) {
        // The keyboard window's token and the attached-dialog type let a dialog built from the
        // service context appear over the keyboard; both must be set before show().
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.token = getWindow().getWindow().getDecorView().getWindowToken();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        dialog.show();
    }

    /** Creates the panels and attaches the controls that open them and work in them. */
    public View attachPanels(View v) {
        // All three panels share this service and controller, and they must exist before the
        // listeners below refer to them.
        keyboardHolder = new KeyboardHolder(this, inputController, this);
        textEditingPanel = new TextEditingPanel(this, inputController, this);
        voiceInputPanel = new VoiceInputPanel(this, inputController, this);
        View editing = textEditingPanel.root;
        editing.findViewById(R.id.back_to_keyboard).setOnClickListener(new ImeTypingClickListener(this));
        editing.findViewById(R.id.undo_text).setOnClickListener(new ImeUndoClickListener(this));
        editing.findViewById(R.id.ime_action).setOnClickListener(new ImeActionClickListener(this));
        // The settings button goes straight to the saved-words panel, as the second menu option
        // does.
        settingsButton.setOnClickListener(x -> handleSecondOption());
        themeButton.setOnClickListener(new OpenThemesListener(keyboardHolder));
        clipboardButton.setOnClickListener(new RefreshInputListener(keyboardHolder));
        menuButton.setOnClickListener(new ImeOptionClickListener(this));
        closeButton.setOnClickListener(x -> requestHideSelf(0));
        voiceButton.setOnClickListener(x -> {
            // Recording permission is checked on each tap, and the voice panel is posted only when
            // it is granted.
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                handler.post(new VoiceInputViewUpdater(this, forceRefresh));
            } else {
                // A service has no activity task of its own, so starting the permission screen
                // needs FLAG_ACTIVITY_NEW_TASK.
                startActivity(new Intent(this, RussianKeyboard_PermissionAudioActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        return v;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // These are stored before loadSettings and keyboardView.setup; VoiceInputViewUpdater and
        // the enter key read them later.
        InputController.appContext = this;
        InputController.appInfo = info;
        loadSettings();
        // The language flag and label are refreshed only when loadLanguages returns true.
        if (languageSettings.loadLanguages(preferences)) {
            englishSelected = languageSettings.getCurrentLocale().getLanguage().equals("en");
            showLanguage();
        }
        int cls = info.inputType & EditorInfo.TYPE_MASK_CLASS;
        int variation = info.inputType & EditorInfo.TYPE_MASK_VARIATION;
        // URI fields get mode 4, email fields get 5, and every other field gets 1.
        keyboardMode = variation == EditorInfo.TYPE_TEXT_VARIATION_URI ? 4
                : variation == EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ? 5 : 1;
        // Text fields and fields of class 0 get the current language's letters; any other class,
        // such as number or phone, opens on the symbols variant 2.
        keyboardVariant = cls == EditorInfo.TYPE_CLASS_TEXT || cls == 0 ? letterVariant() : 2;
        // Each new field starts unshifted and with an empty tracked word.
        keyboardState = 0;
        wordComposer.reset();
        inputController.show(keyboardMode, keyboardVariant, keyboardState);
        keyboardView.setup(this, info);
    }

    /** Rebuilds the input view so it wears the stored settings again. */
    public void refreshKeyboard() {
        // onCreateInputView builds new panels and listeners, and the saved mode, variant and shift
        // state are then shown again on the new controller.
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
     * choice is stored in "input_language", and "check_urdu" tells whether English is on.
     */
    public void switchLanguage(boolean reset, boolean next) {
        LanguageSettings ls = languageSettings;
        int n = ls.locales.length;
        // Adding n - 1 steps back without going negative: with 3 languages, going back from index
        // 0 gives (0 + 2) % 3 = 2. With no languages the index is left unchanged.
        if (n > 0) ls.selectedIndex = reset ? 0 : (ls.selectedIndex + (next ? 1 : n - 1)) % n;
        englishSelected = ls.getCurrentLocale().getLanguage().equals("en");
        preferences.edit().putString("input_language", ls.getCurrentLanguage()).apply();
        showLanguage();
        // Only letter variants 0 and 1 follow the language; a symbols variant stays until the mode
        // changes.
        if (keyboardVariant < 2) keyboardVariant = letterVariant();
        keyboardState = 0;
        inputController.show(keyboardMode, keyboardVariant, keyboardState);
    }

    public void showLanguage() {
        // Every call stores englishSelected under "check_urdu", including the call from
        // onCreateInputView.
        preferences.edit().putBoolean("check_urdu", englishSelected).apply();
        languageLabel.setText(englishSelected ? "ENG" : "русский");
        languageSwitchButton.setImageResource(englishSelected ? R.drawable.ic_buttonon : R.drawable.ic_buttonof);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case InputController.CODE_DELETE:
                // With nothing selected, one character before the cursor is deleted; a selection
                // is instead replaced by an empty commit.
                CharSequence selected = ic.getSelectedText(0);
                if (TextUtils.isEmpty(selected)) ic.deleteSurroundingText(1, 0);
                else ic.commitText("", 1);
                wordComposer.reset();
                break;
            case InputController.CODE_SHIFT:
                // On symbols, shift flips between variants 2 and 3; on letters it cycles
                // keyboardState through 0, 1 and 2, then back to 0.
                if (keyboardVariant >= 2) {
                    keyboardVariant = keyboardVariant == 2 ? 3 : 2;
                    inputController.show(keyboardMode, keyboardVariant, keyboardState);
                } else {
                    keyboardState = (keyboardState + 1) % 3;
                    inputController.setShiftState(keyboardState);
                }
                break;
            case InputController.CODE_MODE_CHANGE:
                // Leaving symbols returns to the current language's letters, so a language switch
                // made in the meantime takes effect.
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
                // Reads the appInfo stored by onStartInputView.
                EditorInfo info = InputController.appInfo;
                int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
                // IME_ACTION_UNSPECIFIED and IME_ACTION_NONE are not above NONE. So a search field
                // runs IME_ACTION_SEARCH, while a field with IME_FLAG_NO_ENTER_ACTION or with no
                // action gets a newline.
                if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0 && action > EditorInfo.IME_ACTION_NONE) {
                    ic.performEditorAction(action);
                } else {
                    ic.commitText("\n", 1);
                }
                wordComposer.reset();
                break;
            default:
                // Codes of zero or below that no case above handles are ignored.
                if (primaryCode <= 0) break;
                // Uppercasing applies only on the letter keyboards, whether shift is one-shot or
                // locked.
                if (keyboardState != 0 && keyboardVariant < 2) primaryCode = Character.toUpperCase(primaryCode);
                ic.commitText(String.valueOf((char) primaryCode), 1);
                if (Character.isLetter(primaryCode)) {
                    // The keyboard's alternative codes are stored when it supplies them, otherwise
                    // the code alone.
                    wordComposer.codes.add(keyCodes != null ? keyCodes : new int[] {primaryCode});
                    wordComposer.composed.append((char) primaryCode);
                } else {
                    wordComposer.reset();
                }
                // One-shot shift (1) drops back to 0 after a single character, while locked shift
                // (2) stays.
                if (keyboardState == 1) {
                    keyboardState = 0;
                    inputController.setShiftState(0);
                }
        }
    }

    @Override
    public void onText(CharSequence text) {
        // The whole text is committed at once, and the tracked word is reset.
        getCurrentInputConnection().commitText(text, 1);
        wordComposer.reset();
    }
}
