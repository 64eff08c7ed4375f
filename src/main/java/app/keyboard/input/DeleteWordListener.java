/*
 * Removes one word from the words table of the user dictionary when clicked, refreshes the IME's
 * word list and shows a toast on success. It then closes the dialog that hosts the button. A new
 * DictionaryStore replaces the IME's previous one and is opened and closed within the click.
 */
package app.keyboard.input;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

public class DeleteWordListener implements View.OnClickListener {

    public final RussianKeyboard_LatinIME ime;
    public final String word;
    public final AlertDialog dialog;

    public DeleteWordListener(RussianKeyboard_LatinIME ime, String word, AlertDialog dialog) {
        this.ime = ime;
        this.word = word;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ime.dictionaryStore = new DictionaryStore(ime);
        ime.dictionaryStore.open();
        try {
            // Deletes every row whose words column equals the word, and the returned row count
            // decides success. An exception skips the rest of the block, but the store is still
            // closed and the dialog still dismissed.
            ime.dictionaryStore.deletedCount = ime.dictionaryStore.database.delete("words", "words = ?", new String[]{word});
            if (ime.dictionaryStore.deletedCount != 0) {
                ime.refreshWordList();
                Toast.makeText(ime, "Removed", Toast.LENGTH_LONG).show();
            } else {
                Log.e(word, "Not deleted..");
            }
        } catch (Exception ignored) {

        }
        ime.dictionaryStore.close();
        dialog.dismiss();
    }
}
