package com.jalmenia.keyboard.russian.english.language.keyboard.app.android;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import c.d.b.b.a.e_2;
import c.d.b.b.a.l;
import c.d.b.b.a.y.a_2;
import c.d.b.b.a.y.b_2;
import app.flags.ChangeBackgroundAdCallback;
import app.flags.ChangeBackgroundAdCallbackB;
import app.flags.ChangeBackgroundCloseListener;
import app.flags.HomePagerAdapter;
import app.flags.Reloadable;

import com.google.android.material.tabs.TabLayout;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

import java.util.ArrayList;

/**
 * Screen with two background tabs, "Offline" and "Online". The page at a position is refreshed
 * whenever c is called with that position.
 */
public class RussianKeyboard_ChangeBackgroundActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    public a_2 interstitialAd;
    public TabLayout tabLayout;
    public HomePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_backgroung);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getDrawable(R.drawable.ic_backarrow));
        toolbar.setNavigationOnClickListener(new ChangeBackgroundCloseListener(this));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit();
        // The list order sets the page order: index 0 is "Offline" and index 1 is "Online".
        ArrayList<String> arrList = new ArrayList<>();
        arrList.add("Offline");
        arrList.add("Online");

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager pager = findViewById(R.id.pager);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), arrList);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        // Each page the adapter returns must implement Reloadable, or the cast in onPageSelected throws
        // ClassCastException.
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
    public void onRestart() {
        // Both onRestart and onResume start a load into interstitialAd. Whichever callback
        // finishes last decides its value.
        e_2.a_2 builder = new e_2.a_2();
        e_2 adRequest = new e_2(builder);
        a_2.a(this, getResources().getString(R.string.Intersitial_ads), adRequest, new SecondInterstitialLoadCallback() {
            @Override
            public void a(l loadAdError) {
                // Handle the error
                Log.i("interstaitialad", loadAdError.b);
                // A failed load leaves interstitialAd null, so any reader of the field has to
                // null-check it.
                interstitialAd = null;

            }

            @Override
            public void b(Object interstitialAdd) {
                interstitialAd = (c.d.b.b.a.y.a_2) interstitialAdd;
                Log.i("interstaitialad", "onAdLoaded");
                // The callback is attached only to a non-null result. A null result leaves
                // interstitialAd null with no callback.
                if (interstitialAd != null) {
                    interstitialAd.b(new ChangeBackgroundAdCallbackB(this));
                }
            }
        });
        super.onRestart();
    }

    public abstract class FirstInterstitialLoadCallback extends b_2 {
        public final RussianKeyboard_ChangeBackgroundActivity activity = RussianKeyboard_ChangeBackgroundActivity.this;
    }

    public abstract class SecondInterstitialLoadCallback extends FirstInterstitialLoadCallback {
    }

    @Override
    public void onResume() {
        e_2.a_2 builder2 = new e_2.a_2();
        e_2 adRequest2 = new e_2(builder2);
        c.d.b.b.a.y.a_2.a(this, getResources().getString(R.string.Intersitial_ads), adRequest2, new FirstInterstitialLoadCallback() {
            @Override
            public void a(l loadAdError) {
                Log.i("interstaitialad", loadAdError.b);
                interstitialAd = null;

            }

            @Override
            public void b(Object interstitialAdd) {
                interstitialAd = (c.d.b.b.a.y.a_2) interstitialAdd;
                Log.i("interstaitialad", "onAdLoaded");
                if (interstitialAd != null) {
                    // This path attaches ChangeBackgroundAdCallback, while onRestart attaches
                    // ChangeBackgroundAdCallbackB.
                    interstitialAd.b(new ChangeBackgroundAdCallback(this));
                }
            }
        });
        super.onResume();

    }

}
