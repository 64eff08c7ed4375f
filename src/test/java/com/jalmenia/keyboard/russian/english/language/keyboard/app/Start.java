/*
 * Renders one screen of the app without a device and writes it to a PNG, run as a single JUnit
 * test steered by system properties. The order is: optionally start the local flag server and
 * publish its address in flags.baseUrl, build either the keyboard service's input view or an
 * activity's decor view, let pending main looper work run, then measure, lay out and draw the view
 * into a white bitmap. The fixed qualifiers give a 360 by 640 dp screen at xhdpi, a density of 2,
 * so an activity picture is always 720 by 1280 pixels. Native graphics mode is what makes the
 * drawing produce real pixels.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: runs the app in Robolectric, its host here. Launches the activity named by
 * -Dstart (a class name; "ime" shows the keyboard service's input view for a text field) and
 * saves what shows as target/start.png. With -Dflags=DIR the flag server stand-in serves the
 * pictures of DIR on 127.0.0.1 and the online backgrounds tab asks it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String name = System.getProperty("start", "");
        String flags = System.getProperty("flags", "");
        if (!flags.isEmpty()) {
            // Port 0 lets the system pick a free port, which is read back from the bound address.
            int port = server.FlagServer.start(new File(flags), 0).getAddress().getPort();
            // Set before any screen is built, so a screen that reads flags.baseUrl during setup
            // finds the server.
            System.setProperty("flags.baseUrl", "http://127.0.0.1:" + port + "/");
        }
        View view;
        // "ime" is the only value not treated as a class name.
        if (name.equals("ime")) {
            RussianKeyboard_LatinIME ime = Robolectric.buildService(RussianKeyboard_LatinIME.class).create().get();
            view = ime.onCreateInputView();
            EditorInfo info = new EditorInfo();
            info.inputType = InputType.TYPE_CLASS_TEXT;
            ime.onStartInputView(info, false);
        } else {
            // Any other value is loaded as a class; a name that is not a class on the test
            // classpath makes Class.forName throw and fails the run.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
            view = activity.getWindow().getDecorView();
        }
        // Runs work posted during creation so the picture shows the settled state rather than a
        // half-built one.
        ShadowLooper.idleMainLooper();
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        // Width is always the screen width; the keyboard gets an unspecified height so it takes
        // its own natural height, while an activity is forced to the full screen height.
        view.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                name.equals("ime") ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        : View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Without this, areas the view leaves transparent would stay transparent in the PNG.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        // The path is relative to the working directory; target is created when missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out.getAbsolutePath());
    }
}
