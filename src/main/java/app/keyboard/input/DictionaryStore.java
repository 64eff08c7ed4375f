/*
 * SQLite helper for the saved words database at version 1; open must run before database is used.
 */
package app.keyboard.input;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved words: table "words" with one text column "words".
 */
public class DictionaryStore extends SQLiteOpenHelper {

    public SQLiteDatabase database;
    public int deletedCount;

    public DictionaryStore(Context context) {
        super(context, "saved_words.db", null, 1);
    }

    public void open() {
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (words TEXT)");
    }

    /**
     * Left empty, so moving to a new version keeps the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
