/*
 * Drives the keyboard service's toolbar buttons, held in static fields of the service class. It
 * checks the field's text and selection, the clipboard, which panel is attached and which screens
 * get started. The first test walks the text-editing panel, voice input, saving and deleting a
 * word and the settings panel in one sequence, each step starting from what the last left. The
 * second covers voice input without permission, after an error or an empty result, stopped by a
 * second tap, and after a space. `click` and `speak` idle the main looper so posted work is done
 * before asserting.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.RussianKeyboard_PermissionAudioActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeImageActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_FontsActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ThemesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

/** The toolbar's panels, plus the voice panel's branches. Key events need NATIVE graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardPanelsTest extends ImeBaseTest {
    private void click(int id) {
        // Looks the id up in the text-editing panel, so it only works while that panel is built.
        ime.textEditingPanel.root.findViewById(id).performClick();
        idle();
    }

    private String selected() {
        // After a backwards extension the start is the anchor and lies past the end, hence the min
        // and max.
        int a = field.getSelectionStart(), b = field.getSelectionEnd();
        return text().substring(Math.min(a, b), Math.max(a, b));
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Results are passed in the order given and the first is the one typed; with no arguments the
     * list is empty.
     */
    private static void speak(SpeechRecognizer r, String... results) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(results)));
        ((ShadowSpeechRecognizer) Shadow.extract(r)).triggerOnResults(b);
        idle();
    }

    private static void assertStarted(Class<?> screen) {
        // Takes the next started activity off the queue, so each click's screen must be checked in
        // the order started.
        assertEquals(screen.getName(), app().getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingVoiceSettingsAndSavedWordsPanels() {
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        // Showing a panel detaches this layout and going back reattaches it, so its parent tells
        // which is shown.
        View keyboard = ime.inputController.keyboardLayout;
        field.setText("hello world");
        // Cursor right after "hello", at 5.
        field.setSelection(5);
        // Text-editing panel: cursor moves, select one by one, copy, paste, select all, delete.
        RussianKeyboard_LatinIME.clipboardButton.performClick();
        idle();
        assertNotNull(ime.textEditingPanel.container.getParent());
        assertNull(keyboard.getParent());
        // 5 to 4, then two rights give 6.
        click(R.id.press_left);
        assertEquals(4, field.getSelectionStart());
        click(R.id.press_right);
        click(R.id.press_right);
        assertEquals(6, field.getSelectionStart());
        // shift_left and shift_right jump to the text's ends, 0 and 11.
        click(R.id.shift_left);
        assertEquals(0, field.getSelectionEnd());
        click(R.id.shift_right);
        assertEquals(11, field.getSelectionStart());
        // In select mode two lefts from 11 move the selection's end to 9, selecting "ld".
        click(R.id.select_onebyone);
        click(R.id.press_left);
        click(R.id.press_left);
        assertEquals("ld", selected());
        click(R.id.copy_now);
        ClipboardManager cm = (ClipboardManager) ime.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ld", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Leaves select mode and jumps to 0, so paste inserts "ld" before "hello".
        click(R.id.select_onebyone);
        click(R.id.shift_left);
        click(R.id.paste_now);
        assertEquals("ldhello world", text());
        assertEquals(2, field.getSelectionStart()); // the cursor follows the pasted text
        click(R.id.select_all);
        assertEquals("ldhello world", selected());
        click(R.id.delete_text);
        assertEquals("", text());
        // In select mode ▲/▼ move the selection's end a line and keep its anchor; out of it they move the cursor.
        field.setText("hello world\nsecond line");
        field.setSelection(23);
        click(R.id.select_onebyone);
        // Four lefts put the selection's end at 19 with the anchor still at 23.
        for (int i = 0; i < 4; i++) click(R.id.press_left);
        click(R.id.press_up);
        assertEquals(23, field.getSelectionStart());
        assertTrue(field.getSelectionEnd() < 12);
        // Back on line two at 19, the column it left.
        click(R.id.press_down);
        assertEquals(23, field.getSelectionStart());
        assertEquals(19, field.getSelectionEnd());
        click(R.id.select_onebyone);
        field.setSelection(19);
        click(R.id.press_up);
        assertTrue(field.getSelectionStart() < 12);
        // Outside select mode the move collapses the selection to a cursor.
        assertEquals(field.getSelectionStart(), field.getSelectionEnd());
        field.setText("");
        RussianKeyboard_LatinIME.closeButton.performClick();
        // The close button keeps its listener after being clicked.
        assertTrue(RussianKeyboard_LatinIME.closeButton.hasOnClickListeners());
        click(R.id.back_to_keyboard);
        assertNotNull(keyboard.getParent());

        // Voice input: the recognizer's best result is typed after a space.
        app().grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The field now holds "hi", so the result is typed after a space.
        field.append("hi");
        RussianKeyboard_LatinIME.voiceButton.performClick();
        idle();
        assertNotNull(ime.voiceInputPanel.getContainer().getParent());
        ime.voiceInputPanel.tapText.performClick();
        // Only the first candidate is typed.
        speak(ShadowSpeechRecognizer.getLatestSpeechRecognizer(), "привет мир", "привет");
        assertEquals("hi привет мир", text());
        assertFalse(ime.voiceInputPanel.voiceActive);
        ime.voiceInputPanel.getVoiceView().findViewById(R.id.iv_keyboard).performClick();
        idle();
        assertNotNull(keyboard.getParent());

        // Saved words: the menu saves the word before the cursor; the settings panel lists it.
        RussianKeyboard_LatinIME.menuButton.performClick();
        // Item 0 of the menu dialog saves the word before the cursor.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        RussianKeyboard_LatinIME.settingsButton.performClick();
        idle();
        assertNotNull(ime.keyboardHolder.container.getParent());
        LinearLayout words = ime.keyboardHolder.rootView.findViewById(R.id.word_list);
        // One row for the word just saved.
        assertEquals(1, words.getChildCount());
        words.getChildAt(0).performClick();
        AlertDialog wordDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deleting removes the row and closes the word's dialog.
        wordDialog.findViewById(R.id.delete_word).performClick();
        idle();
        assertEquals(0, words.getChildCount());
        assertFalse(wordDialog.isShowing());

        // Settings panel: themes, fonts and image screens; apply theme rebuilds the keyboard.
        View panel = ime.keyboardHolder.rootView;
        panel.findViewById(R.id.open_themes).performClick();
        assertStarted(RussianKeyboard_ThemesActivity.class);
        panel.findViewById(R.id.open_fonts).performClick();
        assertStarted(RussianKeyboard_FontsActivity.class);
        panel.findViewById(R.id.open_image).performClick();
        assertStarted(RussianKeyboard_ChangeImageActivity.class);
        // commit writes synchronously, so the value is in place before apply_theme reads it.
        prefs().edit().putInt("keyboard_theme", 5).commit();
        panel.findViewById(R.id.apply_theme).performClick();
        idle();
        // Theme 5's background colour.
        assertEquals(0xFF880E4F, ((ColorDrawable) ime.keyboardView.getBackground()).getColor());
        assertNotNull(ime.inputController.keyboardLayout.getParent());
    }

    @Test
    public void voiceWithoutPermissionOrResultAndAfterSpace() {
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        // Without the permission the voice button starts the permission screen and does not attach
        // the voice panel.
        app().denyPermissions(Manifest.permission.RECORD_AUDIO);
        RussianKeyboard_LatinIME.voiceButton.performClick();
        idle();
        assertStarted(RussianKeyboard_PermissionAudioActivity.class);
        assertNull(ime.voiceInputPanel.getContainer().getParent());

        app().grantPermissions(Manifest.permission.RECORD_AUDIO);
        RussianKeyboard_LatinIME.voiceButton.performClick();
        idle();
        // An error or an empty result types nothing and shows the tap hint again.
        ime.voiceInputPanel.tapText.performClick();
        assertTrue(ime.voiceInputPanel.voiceActive);
        ((ShadowSpeechRecognizer) Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer())).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertFalse(ime.voiceInputPanel.voiceActive);
        assertEquals(View.VISIBLE, ime.voiceInputPanel.tapText.getVisibility());
        ime.voiceInputPanel.tapText.performClick();
        // An empty result list types nothing.
        speak(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertFalse(ime.voiceInputPanel.voiceActive);
        assertEquals("", text());
        // A second tap while listening stops it; a result into an empty field or after a space adds no space.
        ime.voiceInputPanel.tapText.performClick();
        // The first tap starts listening and the second stops it.
        ime.voiceInputPanel.tapText.performClick();
        assertFalse(ime.voiceInputPanel.voiceActive);
        ime.voiceInputPanel.tapText.performClick();
        // Into an empty field, so no space is put before it.
        speak(ShadowSpeechRecognizer.getLatestSpeechRecognizer(), "да");
        field.append(" ");
        ime.voiceInputPanel.tapText.performClick();
        // After the appended space no second space is added.
        speak(ShadowSpeechRecognizer.getLatestSpeechRecognizer(), "нет");
        assertEquals("да нет", text());
    }
}
