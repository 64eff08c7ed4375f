/*
 * Builds the text-editing panel that takes the keyboard's place. It inflates the editing layout,
 * looks up the arrow, shift, select, copy, paste and delete controls, wraps the root in a
 * FrameLayout container and gives each control its own click listener. Every listener receives
 * this panel and reaches the editor through its ime field, so ime and context must be usable
 * before any click. RefreshInputRunnable later resizes the root inside container and hands
 * container to the IME as its input view.
 */
package app.keyboard.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

public class TextEditingPanel {
    public int state = 0;

    public Context context;
    public ViewGroup root;

    public LinearLayout shiftLeftButton;
    public LinearLayout shiftRightButton;

    public LinearLayout pressUpButton;
    public LinearLayout pressDownButton;

    public LinearLayout pressLeftButton;
    public LinearLayout pressRightButton;

    public TextView selectOneByOneView;

    public TextView selectAllView;
    public TextView copyNowView;
    public TextView pasteNowView;

    public LinearLayout deleteTextButton;

    /**
     * Supplies the keyboard layout whose measured keyboard height RefreshInputRunnable copies onto
     * this panel.
     */
    public InputController themeManager;

    public RussianKeyboard_LatinIME ime;

    /**
     * Wrapper around root that becomes the IME's input view; root is added to it again with a new
     * height once the keyboard has been measured.
     */
    public FrameLayout container;
    public TextEditingPanel(final Context context, InputController themeManager, RussianKeyboard_LatinIME ime) {
        this.context = context;
        this.themeManager = themeManager;
        this.ime = ime;

        // Inflated without a parent, so root's only parent is the container below.
        root = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.textediting_layout, null, false);

        shiftLeftButton = ((LinearLayout)root.findViewById(R.id.shift_left));
        shiftRightButton = ((LinearLayout)root.findViewById(R.id.shift_right));

        pressUpButton = ((LinearLayout)root.findViewById(R.id.press_up));
        pressDownButton = ((LinearLayout)root.findViewById(R.id.press_down));

        pressLeftButton = ((LinearLayout)root.findViewById(R.id.press_left));
        pressRightButton = ((LinearLayout)root.findViewById(R.id.press_right));

        selectOneByOneView = ((TextView)root.findViewById(R.id.select_onebyone));




        selectAllView = ((TextView)root.findViewById(R.id.select_all));
        copyNowView = ((TextView)root.findViewById(R.id.copy_now));
        pasteNowView = ((TextView)root.findViewById(R.id.paste_now));

        deleteTextButton = ((LinearLayout)root.findViewById(R.id.delete_text));

       container = new FrameLayout(context);
       // Starts at wrap-content height until RefreshInputRunnable applies the keyboard's measured
       // height.
       FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
       container.addView(root, layoutParams);

        shiftLeftButton.setOnClickListener(new ShiftLeftListener(this));

        shiftRightButton.setOnClickListener(new ShiftRightListener(this));

        pressUpButton.setOnClickListener(new CursorUpListener(this));

        pressDownButton.setOnClickListener(new CursorDownListener(this));

        pressLeftButton.setOnClickListener(new CursorLeftListener(this));

        pressRightButton.setOnClickListener(new CursorRightListener(this));
        selectAllView.setOnClickListener(new SelectAllListener(this));

        copyNowView.setOnClickListener(new CopyListener(this));

        pasteNowView.setOnClickListener(new PasteListener(this));

        selectOneByOneView.setOnClickListener(new SelectOneByOneListener(this));

        deleteTextButton.setOnClickListener(new DeleteTextListener(this));
    }

}
