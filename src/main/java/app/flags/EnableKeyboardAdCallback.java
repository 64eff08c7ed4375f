package app.flags;

import android.util.Log;

import c.d.b.b.a.k_2;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_EnableKeyboardActivity;

public class EnableKeyboardAdCallback extends k_2 {
    public final RussianKeyboard_EnableKeyboardActivity.InterstitialLoadCallback owner;

    public EnableKeyboardAdCallback(RussianKeyboard_EnableKeyboardActivity.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override public void d() {
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override public void a() {
        Log.d("TAG", "The ad was dismissed.");
        // The user's pending action resumes only after dismissal. enableClicked wins if both flags
        // are set, and neither action runs when the ad fails to show.
        if (owner.activity.enableClicked) {
            RussianKeyboard_EnableKeyboardActivity.onEnableClicked(owner.activity);
        } else if (owner.activity.setKeyboardClicked) {
            RussianKeyboard_EnableKeyboardActivity.onSetKeyboardClicked(owner.activity);
        }
    }

    @Override public void b(c.d.b.b.a.a_2 adError) {
        Log.d("TAG", "The ad failed to show.");
    }
}
