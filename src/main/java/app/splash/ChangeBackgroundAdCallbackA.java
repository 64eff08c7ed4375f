package app.splash;

import android.util.Log;

import c.d.b.b.a.a_2;
import c.d.b.b.a.k_2;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.RussianKeyboard_ActivityChangeBackground.AdCallbackA;

/**
 * Only d() changes state by clearing the activity's ad; a() and b() just log.
 */
public class ChangeBackgroundAdCallbackA extends k_2 {
    public final AdCallbackA owner;

    @Override
    public void d() {
        // Later null checks on interstitialAd then see no ad.
        this.owner.activity.mInterstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    public ChangeBackgroundAdCallbackA(AdCallbackA owner) {
        this.owner = owner;
    }

    @Override
    public void a() {

        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void b(a_2 adError) {

        Log.d("TAG", "The ad failed to show.");
    }
}
