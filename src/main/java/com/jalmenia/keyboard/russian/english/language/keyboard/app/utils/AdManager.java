package com.jalmenia.keyboard.russian.english.language.keyboard.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import c.d.b.b.a.e_2;
import c.d.b.b.a.l;
import c.d.b.b.a.y.a_2;
import c.d.b.b.a.y.b_2;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

/**
 * Keeps one interstitial for the whole app in interstitialAd. showAd() shows it on the activity
 * this manager was made with, when one is loaded.
 */
public class AdManager {
    public static a_2 interstitialAd;
    private final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public void loadAd() {
        a_2.a(context, context.getString(R.string.Intersitial_ads), new e_2(new e_2.a_2()), new b_2() {
            @Override
            public void a(l loadAdError) {
                Log.i("interstaitialad", loadAdError.b);
                interstitialAd = null;
            }

            @Override
            public void b(Object ad) {
                interstitialAd = (a_2) ad;
            }
        });
    }

    public void showAd() {
        if (interstitialAd != null) {
            interstitialAd.d((Activity) context);
        }
    }

    public void release() {
        interstitialAd = null;
    }
}
