package app.keyboard.input;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

/**
 * The keyboard's fonts, colours and backgrounds as the app's screens choose them.
 */
public class FontUtils {
    /** Background of each theme index; backgrounds is the same array. */
    public static final int[] themeBackgrounds = {R.color.kb_theme_0, R.color.kb_theme_1, R.color.kb_theme_2,
            R.color.kb_theme_3, R.color.kb_theme_4, R.color.kb_theme_5, R.color.kb_theme_6, R.color.kb_theme_7,
            R.color.kb_theme_8}, backgrounds = themeBackgrounds;
    /** The fonts in the order of the fonts screen ("keyboard_font"). */
    public static final int[] FONTS = {R.font.nastaliq, R.font.allerta_stencil, R.font.acme, R.font.adamina,
            R.font.give_you_glory, R.font.alike_angular, R.font.allan, R.font.artifika, R.font.atomic_age,
            R.font.autour_one, R.font.copse, R.font.courgette};
    /** The bundled backgrounds in the order of the backgrounds screen ("keyboard_background"). */
    public static final int[] BACKGROUNDS = {R.drawable.bg_show_one, R.drawable.bg_show_two, R.drawable.bg_show_three,
            R.drawable.bg_show_four, R.drawable.bg_show_five, R.drawable.bg_show_six, R.drawable.bg_show_seven,
            R.drawable.bg_show_eight, R.drawable.bg_show_nin, R.drawable.bg_show_ten};

    public static Typeface getTypeface(Context context, int index) {
        return context.getResources().getFont(FONTS[index]);
    }

    /** The key text colour the user stored, or the given one when none is stored. */
    public static int applyColor(Context context, int color) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString("key_text_color", "");
        return stored.isEmpty() ? color : Color.parseColor(stored);
    }

    /** A bundled background, or after those a downloaded one from the hidden themes folder. */
    public static Drawable getBackground(Context context, int index) {
        if (index < BACKGROUNDS.length) return context.getDrawable(BACKGROUNDS[index]);
        String dir = Environment.getExternalStorageDirectory().getPath() + "/.keyboardThemes/";
        String[] files = new java.io.File(dir).list();
        int i = index - BACKGROUNDS.length;
        return files == null || i >= files.length ? null : Drawable.createFromPath(dir + files[i]);
    }
}
