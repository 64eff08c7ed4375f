/*
 * Holds the state of the word being composed: the list of code arrays, the composed text, a cursor
 * and flags. The copy constructor snapshots it, and reset clears everything except isCapitalized.
 */
package app.keyboard.input;

import java.util.ArrayList;

public class WordComposer {
    /**
     * Returns null whenever codes is empty, even if composed holds text.
     */
    public CharSequence getTypedWord() {
        if (codes.size() == 0) {
            return null;
        }
        return composed;
    }

    public final ArrayList<int[]> codes;

    public String word;
    public final StringBuilder composed;
    public int cursor;

    public boolean isAutoCorrected;

    public WordComposer() {
        codes = new ArrayList<int[]>(12);
        composed = new StringBuilder(20);
    }

    public WordComposer(WordComposer copy) {
        // The list is new, but it holds the same int[] arrays as the source, so changing an
        // array's contents affects both composers.
        codes = new ArrayList<int[]>(copy.codes);
        word = copy.word;
        composed = new StringBuilder(copy.composed);
        cursor = copy.cursor;
        isCapitalized = copy.isCapitalized;
        isAutoCorrected = copy.isAutoCorrected;
    }

    /**
     * isCapitalized is left unchanged here.
     */
    public void reset() {
        codes.clear();
        isAutoCorrected = false;
        word = null;
        composed.setLength(0);
        cursor = 0;
    }

    public boolean isCapitalized;
}
