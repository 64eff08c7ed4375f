/*
 * Shows a two-page pager with "Offline" and "Online" tabs under a toolbar whose back arrow is
 * handled by ChangeBackgroundCloseListener. Whenever a page is selected, that page is asked to
 * reload its settings. Each onResume, and also each onRestart, requests an interstitial ad, stores
 * the result in interstitialAd, and attaches a full-screen callback built from the load callback.
 * The lifecycle runs onResume right after onRestart, so a restart issues two loads, and whichever
 * completes last owns the field and its callback type.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.android;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.flags.ChangeBackgroundAdCallback;
import app.flags.ChangeBackgroundSecondAdCallback;
import app.flags.ChangeBackgroundCloseListener;
import app.flags.HomePagerAdapter;
import app.flags.Reloadable;

import com.google.android.material.tabs.TabLayout;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

import java.util.ArrayList;

public class RussianKeyboard_ChangeBackgroundActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    /**
     * Latest loaded interstitial, written only by the load callbacks of onResume and onRestart;
     * null after a failed load and before any load finishes.
     */
    public InterstitialAd interstitialAd;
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
        ArrayList<String> arrList = new ArrayList<>();
        arrList.add("Offline");
        arrList.add("Online");

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager pager = findViewById(R.id.pager);
        // The title list is handed to HomePagerAdapter in the order built above.
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), arrList);
        pager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs can be built from the adapter's pages and kept in
        // sync with swipes.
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
        AdRequest.Builder builder = new AdRequest.Builder();
        // The request is built from a plain builder, with no extras added.
        AdRequest adRequest = new AdRequest(builder);
        // The ad unit id comes from string resources; loading is asynchronous and reports back
        // through the callback below.
        InterstitialAd.load(this, getResources().getString(R.string.Intersitial_ads), adRequest, new SecondInterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("interstaitialad", loadAdError.getMessage());
                // Clearing the field means a failed reload never leaves an older ad in place.
                interstitialAd = null;

            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAdd) {
                interstitialAd = interstitialAdd;
                Log.i("interstaitialad", "onAdLoaded");
                if (interstitialAd != null) {
                    // `this` here is the load callback, not the activity; it carries the activity
                    // in its activity field from FirstInterstitialLoadCallback.
                    interstitialAd.setFullScreenContentCallback(new ChangeBackgroundSecondAdCallback(this));
                }
            }
        });
        // The super call comes after the load starts, which is harmless because the load does not
        // block.
        super.onRestart();
    }

    /**
     * An inner class, so each instance captures the enclosing activity once in activity, and the
     * anonymous subclasses can pass themselves to the full-screen callbacks.
     */
    public abstract class FirstInterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final RussianKeyboard_ChangeBackgroundActivity activity = RussianKeyboard_ChangeBackgroundActivity.this;
    }

    /**
     * Adds no members; it only gives the onRestart callback a distinct type.
     */
    public abstract class SecondInterstitialLoadCallback extends FirstInterstitialLoadCallback {
    }

    @Override
    public void onResume() {
        AdRequest.Builder builder2 = new AdRequest.Builder();
        AdRequest adRequest2 = new AdRequest(builder2);
        InterstitialAd.load(this, getResources().getString(R.string.Intersitial_ads), adRequest2, new FirstInterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("interstaitialad", loadAdError.getMessage());
                interstitialAd = null;

            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAdd) {
                interstitialAd = interstitialAdd;
                Log.i("interstaitialad", "onAdLoaded");
                if (interstitialAd != null) {
                    // This path attaches ChangeBackgroundAdCallback, while onRestart attaches
                    // ChangeBackgroundSecondAdCallback.
                    interstitialAd.setFullScreenContentCallback(new ChangeBackgroundAdCallback(this));
                }
            }
        });
        super.onResume();

    }

}
