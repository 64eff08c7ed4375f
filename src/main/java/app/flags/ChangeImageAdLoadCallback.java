package app.flags;

import c.d.b.b.a.c_2;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeImageActivity;

public class ChangeImageAdLoadCallback extends c_2 {
    /**
     * The activity is not kept, and a failed load leaves no state behind.
     */
    public ChangeImageAdLoadCallback(RussianKeyboard_ChangeImageActivity activity) {
    }

    @Override public void c(c.d.b.b.a.l loadAdError) {
        // Load failures are ignored.
    }
}
