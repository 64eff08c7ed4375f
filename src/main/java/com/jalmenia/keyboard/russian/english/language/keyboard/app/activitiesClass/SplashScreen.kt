/*
 * Shows a welcome heading, initializes MobileAds and, after 4000 ms, runs a SplashRunnable built
 * with this activity. interstitialAd and adHelper are @JvmField, so Java code sees them as plain
 * public fields rather than through getters and setters.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import app.splash.SplashRunnable;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AdManager;

class SplashScreen : AppCompatActivity() {
    @JvmField var interstitialAd: InterstitialAd? = null
    companion object{
        const val DEFAULT_INDEX = 0
    }
    private lateinit var titleText: TextView
    @JvmField var adHelper: AdManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AdManager is created before the layout is set.
        adHelper = AdManager(this)
        setContentView(R.layout.activity_splash_screen)

        titleText = findViewById(R.id.typeheading)

        titleText.text =
            "  Welcome        -       Russian         Keyboard ${String(Character.toChars(0x1F60A))}"

        MobileAds.initialize(this) {}
        // Looper.myLooper() inside onCreate is the main thread's looper, so the runnable runs on
        // the UI thread.
        Handler(Looper.myLooper()!!).postDelayed(SplashRunnable(this), 4000)



    }

}
