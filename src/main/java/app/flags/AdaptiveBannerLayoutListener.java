/*
 * Configures and loads the home activity's banner ad on the first global layout pass, once the ad
 * container has a measured width. It sets the activity's isSetupDone flag, sets the ad unit id
 * from resources, computes an adaptive AdSize from the container width and the screen height, and
 * loads a new AdRequest. The flag lives on the activity, so the listener can stay registered and
 * every later layout pass returns at once.
 */
package app.flags;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity;

/**
 * Sets the adaptive AdSize of the banner and loads the ad once the layout is ready.
 */
public final class AdaptiveBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RussianKeyboard_HomeActivity activity;

    public AdaptiveBannerLayoutListener(RussianKeyboard_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Avoid multiple ad loads
        if (activity.isSetupDone) {
            // Already called -> Ignore.
            return;
        }
        // Set before the load, so every later layout pass returns at the check above, including
        // any pass the load itself triggers.
        activity.isSetupDone = true;

        activity.adView.setAdUnitId(activity.getResources().getString(R.string.adaptive_banner));
        activity.adView.setAdSize(getAdSize(activity));
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        activity.adView.loadAd(adRequest);
    }

    private AdSize getAdSize(RussianKeyboard_HomeActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        FrameLayout adViewContainer = activity.findViewById(R.id.ad_view_container);
        // getWidth() is in pixels and stays 0 until the container has been laid out.
        float adWidthPixels = adViewContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: for example, 1080 px at density 2.75 gives 392.7,
        // which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Screen height in dp for the current orientation, -1 if it can't be read
        Resources resources = (activity.getApplicationContext() != null
                ? activity.getApplicationContext() : activity).getResources();
        DisplayMetrics displayMetrics;
        Configuration configuration;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            // For example, 2340 px tall at density 2.75 gives round(850.9) = 851 dp.
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }

        AdSize adSize;
        // -1 means the resources or their metrics could not be read, so the fixed standard banner
        // size is used instead.
        if (screenHeight == -1) {
            adSize = AdSize.BANNER;
        } else {
            // The banner height stays within 15% of the screen height and 90 dp, but at least 50 dp
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int height;
            // Width bands choose the height: above 655 dp it scales 728x90, above 526 dp it scales
            // 468x60, fixed 81 and 68 fill the bands between them, and anything narrower scales
            // 320x50. For example, 392 dp gives round(61.25) = 61.
            if (adWidth > 655) {
                height = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round(adWidth / 320.0F * 50.0F);
            }
            // With an 851 dp screen, the cap is min(90, round(127.65)) = 90, so the 61 dp from the
            // example stays 61. When 15% of the screen is under 50 dp, the 50 dp floor overrides
            // the cap.
            adSize = new AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50));
        }
        adSize.n = true;
        return adSize;
    }

}
