package app.flags;

import android.util.Log;

import c.d.b.b.a.k_2;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_ChangeBackgroundActivity;

public class ChangeBackgroundAdCallbackB extends k_2 {
    public final RussianKeyboard_ChangeBackgroundActivity.SecondInterstitialLoadCallback owner;

    public ChangeBackgroundAdCallbackB(RussianKeyboard_ChangeBackgroundActivity.SecondInterstitialLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Once shown, the activity's stored interstitial is cleared so it is no longer held. Dismissal
     * and show failure only log.
     */
    @Override public void d() {
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override public void a() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override public void b(c.d.b.b.a.a_2 adError) {
        Log.d("TAG", "The ad failed to show.");
    }
}
