/*
 * Shows a screen whose privacy text reacts to taps on its links, plus a shaking image button that
 * leads to RussianKeyboard_HomeActivity. onCreate builds the AdManager, initializes MobileAds,
 * looks up the views, starts the shake and creates the AppFlags tracker. onClick then logs an
 * event through the tracker, opens the home screen with a slide transition, finishes this activity
 * and asks the AdManager to show an ad. onClick reads both helpers with !!, so it relies on
 * onCreate having set them.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AdManager;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AppFlags;

class PrivacyPolicy : AppCompatActivity(), View.OnClickListener {

    companion object{
        const val DEFAULT_INDEX = 0
    }

    private lateinit var typeheading: TextView
    lateinit var ivCustomize: ImageView
    private lateinit var shakeAnimation: Animation
    private lateinit var privacy: TextView
    private var tracker: AppFlags? = null
    private var adHelper: AdManager? = null

    override fun onClick(view: View?) {
        // Only ivCustomize registers this listener, in onCreate, so clicks on any other id do
        // nothing.
        if (view!!.id == R.id.ivCustomize) {
            tracker!!.logEvent(this, "8", "Customize")
            val intent = Intent(this, RussianKeyboard_HomeActivity::class.java)
            // If a home activity is already in the task, the activities above it are removed
            // rather than a copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // The slide animations apply to the startActivity call just made.
            overridePendingTransition(
                R.anim.slide_in,
                R.anim.slide_out
            )
            finish()
            // The ad is requested after finish(), through the AdManager that was built with this
            // activity in onCreate.
            adHelper!!.showAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adHelper = AdManager(this)
        setContentView(R.layout.activity_privacy_policy)

        MobileAds.initialize(this) {}
        ivCustomize = findViewById(R.id.ivCustomize)

        typeheading = findViewById(R.id.typeheading)
        val heading = findViewById<TextView>(R.id.heading)
        val iconImage = findViewById<ImageView>(R.id.icon)
        privacy = findViewById(R.id.privacy)
        val layout = findViewById<LinearLayout>(R.id.images)

        // Character.toChars returns two chars for a code point above 0xFFFF, and String joins them
        // into the single character that ends the heading.
        typeheading.text = "  Voice Typing Keyboard ${String(Character.toChars(0x1F60A))}"
        // Without LinkMovementMethod, link spans in the privacy text would be drawn but would not
        // react to taps.
        privacy.movementMethod = LinkMovementMethod.getInstance()

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_shake)

        ivCustomize.setOnClickListener(this)

        ivCustomize.startAnimation(shakeAnimation)
        // The tracker is created last in onCreate, and onClick dereferences it with !!.
        tracker = AppFlags()
    }


    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()

    }
}
