/*
 * Font settings screen with three tabs, "Fonts", "Size" and "Color", over a pager; selecting a
 * page asks it to reload its settings. A menu reset action writes default font values into the
 * default shared preferences and restarts the activity so every page shows them. The preferences
 * and editor are static fields assigned in each onCreate, so the menu handler always uses the
 * editor of the most recently created instance.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.android;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.flags.FontsBackListener;
import app.flags.Reloadable;
import app.flags.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

import java.util.ArrayList;

public class RussianKeyboard_FontsActivity extends AppCompatActivity {
    /**
     * Static and reassigned in onCreate; onOptionsItemSelected writes through it.
     */
    public static SharedPreferences.Editor editor;
    public static SharedPreferences preferences;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fonts);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getDrawable(R.drawable.ic_backarrow));
        toolbar.setNavigationOnClickListener(new FontsBackListener(this));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();

        ArrayList<String> arrList = new ArrayList<>();
        arrList.add("Fonts");
        arrList.add("Size");
        arrList.add("Color");

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager pager = findViewById(R.id.pager);
        // The adapter receives the three titles in list order.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), arrList);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        // Each page the adapter returns must implement Reloadable, or the cast in onPageSelected throws.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ((Reloadable) pagerAdapter.instantiateItem(pager, i)).reloadSettings();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.font_reset) {
            // Reset values: font index 0, the "medium" size option with a size of 20, and the
            // color key overwritten.
            editor.putInt("keyboard_font", 0);
            editor.putString("key_text_size_radio", "medium");
            editor.putInt("keyboard_key_text_size", 20);
            editor.putString("key_text_color", "");
            // commit writes synchronously, so the restarted activity's pages read the reset values
            // rather than the old ones.
            editor.commit();
            // The activity finishes and restarts with its own intent, with transitions disabled on
            // both sides so the reload shows no animation.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
            return true;
        }
        // Any other item falls through to the default handling, which includes the toolbar's home
        // action.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_font, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
}
