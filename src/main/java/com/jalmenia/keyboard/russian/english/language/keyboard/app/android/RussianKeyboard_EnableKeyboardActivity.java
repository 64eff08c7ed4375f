/*
 * Guides the user through the two steps that make this app's keyboard usable: enabling it in
 * system input settings, then choosing it as the current input method. If it is already the
 * default when the activity is created, the activity starts the home screen and finishes. Each
 * onResume reloads an interstitial and recomputes keyboardEnabled, shaking the enable button until
 * the keyboard is enabled. Each focus change re-reads the default; once this keyboard is default
 * and the window has focus, it opens PrivacyPolicy, stores a count and finishes. Button clicks go
 * through the static onEnableClicked and onSetKeyboardClicked, which log an event, show an ad
 * through AdManager and open the system screen.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.android;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import c.d.b.b.f.a.ao;
import c.d.b.b.f.a.em;
import c.d.b.b.f.a.en;
import c.d.b.b.f.a.gq;
import c.d.b.b.f.a.hn;
import c.d.b.b.f.a.hq;
import c.d.b.b.f.a.jn;
import c.d.b.b.f.a.lm;
import c.d.b.b.f.a.pt;
import c.d.b.b.f.a.q10;
import c.d.b.b.f.a.t40;
import c.d.b.b.f.a.tp;
import c.d.b.b.f.a.up;
import app.flags.EnableKeyboardAdCallback;
import app.flags.EnableKeyboardAdListener;
import app.flags.EnableKeyboardAdLoadCallback;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AdManager;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.utils.AppFlags;
import app.utils.AppPreferences;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.Russianinputmethod.RussianKeyboard_.RussianKeyboard_LatinIME;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass.PrivacyPolicy;

import java.util.List;
import java.util.Objects;

public class RussianKeyboard_EnableKeyboardActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public ImageView enableButton, setInputButton;
    public TextView subtypeHeading;
    /**
     * Each click handler sets its own flag true and the other false, so at most one of the two is
     * true.
     */
    public Boolean enableClicked = false;
    public Boolean setKeyboardClicked = false;
    /**
     * keyboardEnabled is refreshed in every onResume; isDefaultKeyboard is refreshed in onCreate
     * and on every window focus change.
     */
    public boolean keyboardEnabled, isDefaultKeyboard;
    public AppFlags tracker;
    /**
     * enableClicks counts only clicks made while the keyboard was not enabled; setKeyboardClicks
     * counts every click on the select button.
     */
    public int setKeyboardClicks = 0, enableClicks = 0;
    public AdManager adHelper;
    public Animation shakeAnimation;

    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHelper = new AdManager(this);
        SharedPreferences sharedPreferences = getSharedPreferences("fakflagkeyboard", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        isDefaultKeyboard = isDefaultKeyboard();
        // An already-configured keyboard skips this screen: home is started with CLEAR_TOP and
        // this activity finishes.
        if (isDefaultKeyboard) {
            Intent intent = new Intent(getApplicationContext(), RussianKeyboard_HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();
            finish();
        }
        setContentView(R.layout.activity_enable_keyboard);

        // The completion listener is empty, and the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        final ao nativeAppInstallAd;
        String googleid = getString(R.string.advanced_native);

        c.d.b.b.a.v.a_2.h(this, "context cannot be null");
        hn clientBuilder = jn.a.c;
        q10 adapterCreator = new q10();
        Objects.requireNonNull(clientBuilder);
        // Same native-ad setup as the image screen, with the listener and callback below bound to
        // this activity.
        nativeAppInstallAd = (ao) new en(clientBuilder, this, googleid, adapterCreator).d(this, false);

        EnableKeyboardAdListener adListener = new EnableKeyboardAdListener(this);

        try {
            nativeAppInstallAd.O2(new t40(adListener));
        } catch (RemoteException e) {
            c.d.b.b.a.v.a_2.x2("Failed to add google native ad listener", e);
        }

        EnableKeyboardAdLoadCallback adCallback = new EnableKeyboardAdLoadCallback(this);

        try {
            nativeAppInstallAd.f1(new em(adCallback));
        } catch (RemoteException e) {
            c.d.b.b.a.v.a_2.x2("Failed to set AdListener.", e);
        }

        try {
            nativeAppInstallAd.X2(new pt(4, false, -1, false, 0, null, true, 0));
        } catch (RemoteException e) {
            c.d.b.b.a.v.a_2.x2("Failed to specify native ad options", e);
        }

        AdLoader adLoader = null;

        try {
            adLoader = new AdLoader(this, nativeAppInstallAd.b(), lm.a);
        } catch (RemoteException e) {
            c.d.b.b.a.v.a_2.p2("Failed to build AdLoader.", e);
            // The fallback keeps adLoader non-null for the load call below.
            adLoader = new AdLoader(this, new gq(new hq()), lm.a);
        }

        tp mediationAdRequest = new tp();
        mediationAdRequest.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        up adRequest = new up(mediationAdRequest);

        try {
            adLoader.c_4.W(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            c.d.b.b.a.v.a_2.p2("Failed to load ad.", e);
        }

        // One animation instance is shared by both buttons; it is loaded in onCreate because
        // onResume, which always follows, starts it.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_shake);
        enableButton = (ImageView) findViewById(R.id.btnEnableKeyboard);
        subtypeHeading = (TextView) findViewById(R.id.tvHeadingforsubtyepe);
        TextView extraHeader = (TextView) findViewById(R.id.tvHeading);
        setInputButton = (ImageView) findViewById(R.id.btnSetInputMethod);

        // 128522 is above 65535, so Character.toChars returns a surrogate pair of two chars, which
        // is appended after the heading text.
        subtypeHeading.setText(new StringBuilder().append("  Voice Typing Keyboard ").append(new String(Character.toChars(128522))).toString());

        tracker = new AppFlags();
        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored once onResume has found the keyboard enabled, so the settings
                // screen is not reopened.
                if (!keyboardEnabled) {
                    enableClicks++;
                    enableClicked = true;
                    setKeyboardClicked = false;
                    onEnableClicked(RussianKeyboard_EnableKeyboardActivity.this);
                }

            }

        });
        setInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setKeyboardClicked = true;
                enableClicked = false;
                onSetKeyboardClicked(RussianKeyboard_EnableKeyboardActivity.this);
                // The counter is incremented only after the handler has shown the ad and the
                // picker.
                setKeyboardClicks++;
            }
        });
    }

    @Override
    public void onResume() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        // The loaded ad is kept in interstitialAd; a failed load sets it to null.
        InterstitialAd.load(this, getResources().getString(R.string.Intersitial_ads), adRequest, new InterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("interstaitialad", loadAdError.getMessage());
                interstitialAd = null;

            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAdd) {
                interstitialAd = interstitialAdd;
                Log.i("interstaitialad", "onAdLoaded");
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new EnableKeyboardAdCallback(this));
                }
            }
        });
        InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> imeList = imeManager.getEnabledInputMethodList();
        // This is a substring test on the list's text form, so any enabled entry whose text
        // contains this package name makes the keyboard count as enabled.
        keyboardEnabled = imeList.toString().contains(getPackageName());
        // This check runs on every resume because the user comes back here from the system
        // settings screen, and the shake must stop once enabling succeeds.
        if (!keyboardEnabled) {
            enableButton.startAnimation(shakeAnimation);
        } else {
            enableButton.clearAnimation();
        }
        super.onResume();
    }

    /**
     * An inner class, so the anonymous subclass in onResume carries this activity in activity and
     * can hand itself to EnableKeyboardAdCallback.
     */
    public abstract class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final RussianKeyboard_EnableKeyboardActivity activity = RussianKeyboard_EnableKeyboardActivity.this;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Compares the system's default input method with this app's RussianKeyboard_LatinIME
     * component. A setting that does not parse yields a null component, which equals treats as
     * unequal, and any thrown exception also returns false.
     */
    public final boolean isDefaultKeyboard() {
        try {
            String defaultInputMethod = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            ComponentName cn = ComponentName.unflattenFromString(defaultInputMethod);
            ComponentName id = new ComponentName(getApplicationContext(), RussianKeyboard_LatinIME.class);
            return id.equals(cn);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // A choice made in the input method picker returns focus to this window, so the default is
        // re-read here as well as in onCreate.
        isDefaultKeyboard = isDefaultKeyboard();


        // The select button shakes only when the keyboard is enabled but not the default. If it is
        // neither, nothing changes. Only a regained focus moves on, so a focus loss after it
        // opens nothing twice.
        if (!isDefaultKeyboard && keyboardEnabled) {
            setInputButton.startAnimation(shakeAnimation);
        } else if (isDefaultKeyboard && hasFocus) {
            setInputButton.clearAnimation();
            Intent intent = new Intent(getApplicationContext(), PrivacyPolicy.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();
            AppPreferences preferences = AppPreferences.getInstance(this);
            // The count is written after finish, which only schedules the activity's end, so this
            // line still runs.
            preferences.putInt("easyboscount", 1);

        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Static, so it reaches all state through the passed activity. The settings screen and the ad
     * are shown only while the keyboard is not enabled.
     */
    public static void onEnableClicked(RussianKeyboard_EnableKeyboardActivity activity) {
        activity.tracker.logEvent(activity, "6", "Enable");
        if (!activity.keyboardEnabled) {
            // Opens the system input method settings screen with request code 0.
            activity.startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
            activity.adHelper.showAd();
        }
        Log.d("interstaitialad", "The interstitial ad wasn't ready yet.");

    }

    /**
     * While this keyboard is not the default, it shows the ad and then the system input method
     * picker; the picker's result is noticed later in onWindowFocusChanged.
     */
    public static void onSetKeyboardClicked(RussianKeyboard_EnableKeyboardActivity activity) {
        activity.tracker.logEvent(activity, "7", "Setkeybaord");
        if (!activity.isDefaultKeyboard) {
            activity.adHelper.showAd();
            InputMethodManager imeManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imeManager.showInputMethodPicker();
        }
        Log.d("TAG", "The interstitial ad wasn't ready yet.");
    }

}
