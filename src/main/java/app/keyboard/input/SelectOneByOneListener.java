package app.keyboard.input;

import android.view.View;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AppFlags;

public class SelectOneByOneListener implements View.OnClickListener {

    public final TextEditingPanel panel;

    public SelectOneByOneListener(TextEditingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Switches the cursor keys between moving the cursor and growing the selection.
        AppFlags.selectionMode = !AppFlags.selectionMode;
        view.setSelected(AppFlags.selectionMode);
    }
}
