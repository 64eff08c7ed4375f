/*
 * Loads and shows one interstitial ad kept in a static field, so every AdManager instance shares
 * it with any other code that reads AdManager.interstitialAd. loadAd() puts the ad into the field
 * when loading succeeds and clears the field when it fails. showAd() does nothing until an ad is
 * present, and release() clears the field.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

/**
 * Keeps one interstitial for the whole app in interstitialAd. showAd() shows it on the activity
 * this manager was made with, when one is loaded.
 */
public class AdManager {
    /**
     * Static and public, so it outlives any one manager and other code can read or replace it
     * directly.
     */
    public static InterstitialAd interstitialAd;
    private final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public void loadAd() {
        InterstitialAd.load(context, context.getString(R.string.Intersitial_ads), new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("interstaitialad", loadAdError.getMessage());
                // A failed load leaves no ad, so a later showAd() stays silent instead of showing
                // an old ad.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    public void showAd() {
        // The context from the constructor is cast to Activity, so the manager has to be built
        // with an activity for showing to work.
        if (interstitialAd != null) {
            interstitialAd.show((Activity) context);
        }
    }

    public void release() {
        interstitialAd = null;
    }
}
