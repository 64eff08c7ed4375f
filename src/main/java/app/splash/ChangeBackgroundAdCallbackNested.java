package app.splash;

import android.util.Log;

import c.d.b.b.a.a_2;
import c.d.b.b.a.k_2;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.RussianKeyboard_ActivityChangeBackground.AdCallbackF.AdCallbackFA.NestedAdCallback;

/**
 * Only d() changes state; a() and b() just log.
 */
public class ChangeBackgroundAdCallbackNested extends k_2 {

    public final NestedAdCallback owner;

    @Override
    public void d() {
        // Reaches the activity through outerA then outerF; each link must be non-null.
        this.owner.outerA.outerF.activity.mInterstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    public ChangeBackgroundAdCallbackNested(NestedAdCallback owner) {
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
