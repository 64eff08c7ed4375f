/*
 * Sets up the home screen. It stores a third of the display width in the default SharedPreferences
 * under "screenWidth", hooks six cards to listener objects that each get this activity, and adds
 * an AdView banner whose container gets an AdaptiveBannerLayoutListener. A text field gets a tab
 * and a space put in front of its first input. The options menu handles share, rate and
 * privacy-page items. A storage permission result or an activity result with request code 101
 * opens RussianKeyboard_ThemesActivity. Many fields are public, so the listener objects that get
 * the activity can reach them.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.android;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import app.flags.AdInitListener;
import app.flags.AdaptiveBannerLayoutListener;
import app.flags.BackgroundClickListener;
import app.flags.DisableKeyboardClickListener;
import app.flags.FontsClickListener;
import app.flags.ImportImageClickListener;
import app.flags.SettingsClickListener;
import app.flags.ThemeImageClickListener;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AdManager;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AppFlags;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.ExitDialog;

public final class RussianKeyboard_HomeActivity extends AppCompatActivity {

    public AdManager adManager;
    public int screenWidth;
    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences preferences;
    public CardView appsCard;
    public CardView changeBackgroundCard;
    public CardView selectFontCard;
    public CardView changeImageCard;
    public CardView selectThemeCard;
    public CardView showSettingsCard;
    public boolean isSetupDone;
    public AppFlags toolsHelper;
    public EditText et;
    public boolean isUpdatingText;
    public int pendingCount;
    public View currentView;
    /**
     * Only onActivityResult() compares against this value; onRequestPermissionsResult() checks the
     * literal request code 100 instead.
     */
    public final int permissionRequestCode=101;
    public static int initialValue;

    public final void setView(View v) {
        this.currentView = v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This AdManager is built with the activity as context and is separate from the one the
        // Application subclass creates.
        this.adManager = new AdManager(this);

        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        CardView removeAdsCard = (CardView) findViewById(R.id.Removeads);
        this.changeImageCard = (CardView) findViewById(R.id.btnChangeImage);
        this.changeBackgroundCard = (CardView) findViewById(R.id.btnChangeBackgroung);
        this.selectThemeCard = (CardView) findViewById(R.id.btnSelectTheme);
        this.showSettingsCard = (CardView) findViewById(R.id.btnShowSettings);
        this.selectFontCard = (CardView) findViewById(R.id.btnSelectFont);
        this.appsCard = (CardView) findViewById(R.id.btnApps);
        this.et = (EditText) findViewById(R.id.editText);

        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is kept in a field so later writes reuse it; changes reach the preferences
        // only after apply() or commit().
        this.preferencesEditor = preferences.edit();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division truncates: a 1080-pixel-wide display stores 360, a 1000-pixel one
        // stores 333.
        this.screenWidth = displayMetrics.widthPixels / 3;
        this.preferencesEditor.putInt("screenWidth", screenWidth);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process already see the value.
        this.preferencesEditor.apply();
        this.toolsHelper = new AppFlags();
        MobileAds.initialize(this, AdInitListener.INSTANCE);


        this.et.addTextChangedListener(new TextWatcher() {

            // Prefixes the first typed text with a tab and a space, once per non-empty input
            public void afterTextChanged(Editable editable) {
                if (!RussianKeyboard_HomeActivity.this.isUpdatingText) {
                    if (RussianKeyboard_HomeActivity.this.et.getText().length() > 0) {
                        // The listener is taken off first so that the clear() and setText() below
                        // don't call afterTextChanged() again and recurse.
                        RussianKeyboard_HomeActivity.this.et.removeTextChangedListener(this);
                        String oldText = RussianKeyboard_HomeActivity.this.et.getText().toString();
                        RussianKeyboard_HomeActivity.this.et.getText().clear();
                        RussianKeyboard_HomeActivity.this.et.setText("\t " + oldText);
                        // Setting the flag stops later edits from being prefixed again: typing "a"
                        // gives "\t a", then typing "b" gives "\t ab". Only onTextChanged() clears
                        // the flag.
                        RussianKeyboard_HomeActivity.this.isUpdatingText = true;
                        // setText() leaves the cursor at the start, so it is moved past the
                        // inserted prefix and old text to let typing continue at the end.
                        RussianKeyboard_HomeActivity.this.et.setSelection(RussianKeyboard_HomeActivity.this.et.getText().length());
                        RussianKeyboard_HomeActivity.this.et.addTextChangedListener(this);
                    }
                }
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // When the field is emptied the flag is reset, so the next character typed gets
                // the tab-and-space prefix again.
                if (charSequence.length() == 0) {
                    RussianKeyboard_HomeActivity.this.isUpdatingText = false;
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        this.changeImageCard.setOnClickListener(new ImportImageClickListener(this));
        this.changeBackgroundCard.setOnClickListener(new BackgroundClickListener(this));
        this.selectThemeCard.setOnClickListener(new ThemeImageClickListener(this));
        this.showSettingsCard.setOnClickListener(new SettingsClickListener(this));
        this.selectFontCard.setOnClickListener(new FontsClickListener(this));
        this.appsCard.setOnClickListener(new DisableKeyboardClickListener(this));


        // The AdView is assigned to the public field before the layout listener is registered, so
        // it already exists when the first layout pass runs.
        this.adView = new AdView(this);
        ((FrameLayout) findViewById(R.id.ad_view_container)).addView(this.adView);
        ((FrameLayout) findViewById(R.id.ad_view_container)).getViewTreeObserver().addOnGlobalLayoutListener(new AdaptiveBannerLayoutListener(this));
    }

    public AdView adView;


    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // A menu of type SupportMenu gets the divider call on any API level. A plain Menu gets it only on
        // API 28 or later, where setGroupDividerEnabled exists.
        if (menu instanceof androidx.core.internal.view.SupportMenu) {
            androidx.core.internal.view.SupportMenu m = (androidx.core.internal.view.SupportMenu) menu;
            m.setGroupDividerEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                menu.setGroupDividerEnabled(true);
            }
        }
        return true;
    }

    public final void openThemes() {
        startActivity(new Intent(this, RussianKeyboard_ThemesActivity.class));
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not used; the themes screen opens only if READ_EXTERNAL_STORAGE is
        // granted at the moment the result arrives.
        if (requestCode == permissionRequestCode && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openThemes();
        }

    }

    public void onBackPressed() {
        // super is not called, so a back press does not finish the activity by itself; only the
        // dialog is shown.
        new ExitDialog(this).show();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.Sharenow) {
            try {
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.appname));
                StringBuilder sb = new StringBuilder();
                sb.append("\n                    ");
                sb.append("\nTry this awesome app\n\n");
                // Kotlin's trimIndent drops the blank first and last lines of the built text; the
                // non-blank lines start at column 0, so no indent is cut from them.
                sharingIntent.putExtra("android.intent.extra.TEXT", kotlin.text.StringsKt.trimIndent((sb.toString()) + "https://play.google.com/store/apps/details?id=com.jalmenia.keyboard.russian.english.language.keyboard.app\n                    \n                    \n                    "));
                startActivity(Intent.createChooser(sharingIntent, "choose one"));
            } catch (Exception e) {
            }
            return true;
        } else if (id == R.id.Ratenow) {
            try {

                // The market: URI needs an installed store app; if none handles it,
                // ActivityNotFoundException leads to the store's web page for the same package
                // name.
                RussianKeyboard_HomeActivity.this.startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + RussianKeyboard_HomeActivity.this.getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                RussianKeyboard_HomeActivity.this.startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + RussianKeyboard_HomeActivity.this.getPackageName())));
            }
            return true;
        } else if (id == R.id.PvNow) {
            String url = "https://privacy.example/policy";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                // With no app to open the link, the exception is only printed and the item still
                // counts as handled.
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        // Items other than the three above go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // An empty grantResults array, as on a cancelled request, counts as denied; 0 is
            // PackageManager.PERMISSION_GRANTED.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                Toast.makeText(this, "You Denied Permission To Access Storage..", Toast.LENGTH_LONG).show();
            } else {
                openThemes();
            }
        }
    }

    public void onRestart() {
        super.onRestart();
    }

    public void onResume() {
        super.onResume();
    }
}
