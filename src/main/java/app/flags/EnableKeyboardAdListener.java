/*
 * Fills a native ad layout with a loaded ad and shows it in the enable-keyboard screen's
 * placeholder frame. onNativeAdLoaded inflates native_ad, registers each child as an asset slot,
 * copies headline, media, body, call to action, icon and advertiser into them and hides slots
 * whose asset is missing. It also touches the activity's subtypeHeading when the ad has no body.
 * The finished view replaces whatever the placeholder held before.
 */
package app.flags;

import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import c.d.b.b.f.a.s40;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_EnableKeyboardActivity;

public final class EnableKeyboardAdListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Screen that supplies the inflater, the fl_adplaceholder frame and subtypeHeading; all three
     * are read when the callback runs, not at construction.
     */
    public final RussianKeyboard_EnableKeyboardActivity activity;

    public EnableKeyboardAdListener(RussianKeyboard_EnableKeyboardActivity russianKeyboard_EnableKeyboardActivity) {
        this.activity = russianKeyboard_EnableKeyboardActivity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Must resolve to a view in the activity's current layout, or the removeAllViews call at
        // the end throws on null.
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        String headline = null;
        // Inflated with no parent; the view is attached to the frame only after all assets are
        // bound.
        NativeAdView nativeAdView = (NativeAdView) layoutInflater.inflate(R.layout.native_ad, null);
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        TextView headlineView = (TextView) nativeAdView.getHeadlineView();
        // Requires the loaded ad to be an s40 instance; any other NativeAd type throws
        // ClassCastException here.
        s40 nativeAdImpl = (s40) nativeAd;
        // The headline is read from the underlying ad implementation
        try {
            // On RemoteException headline stays null.
            headline = nativeAdImpl.a.b();
        } catch (RemoteException e) {
            c.d.b.b.a.v.a_2.p2("", e);
        }
        // setText(null) shows an empty headline when the read above failed.
        headlineView.setText(headline);
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            // subtypeHeading is only ever made visible here, never hidden, so once an ad without a
            // body loads it stays visible for later ads too.
            activity.subtypeHeading.setVisibility(View.VISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Reads c_4 on the cast object rather than a NativeAd getter; its b field is the drawable
        // passed to the icon view.
        if (nativeAdImpl.c_4 == null) {
            // GONE collapses the icon slot. The other missing assets use INVISIBLE
            // and keep their space.
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // An AdChoicesView is attached only when d on the cast object is non-null.
        if (nativeAdImpl.d != null) {
            nativeAdView.setAdChoicesView(new AdChoicesView(nativeAdView.getContext()));
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
        // Clearing first keeps a single ad view in the frame when a later ad loads.
        frameLayout.removeAllViews();
        frameLayout.addView(nativeAdView);
    }
}
