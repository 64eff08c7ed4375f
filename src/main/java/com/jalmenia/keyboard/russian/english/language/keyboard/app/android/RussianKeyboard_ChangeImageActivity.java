/*
 * Starts a native ad load when the activity is created, then sets up a toolbar with a back
 * listener and a two-page pager with "Portrait" and "Landscape" tabs. ChangeImageAdListener and
 * ChangeImageAdLoadCallback are registered on a builder object, then a loader is built from it and
 * a single request is sent. Each of those ad calls catches RemoteException, logs it and carries
 * on. As a result, an ad failure never stops the pager from being created.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.android;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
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
import app.flags.AltTabPagerAdapter;
import app.flags.ChangeImageAdListener;
import app.flags.ChangeImageAdLoadCallback;
import app.flags.ChangeImageBackListener;

import com.google.android.material.tabs.TabLayout;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

import java.util.ArrayList;
import java.util.Objects;

public class RussianKeyboard_ChangeImageActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public AltTabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_image);

        final ao nativeAppInstallAd;
        // Ad unit id for the native ad, read from string resources.
        String googleid = getResources().getString(R.string.advanced_native);

        c.d.b.b.a.v.a_2.h(this, "context cannot be null");
        hn clientBuilder = jn.a.c;
        q10 adapterCreator = new q10();
        Objects.requireNonNull(clientBuilder);
        // The object built here is configured by the next three calls, and its b() result is what
        // the AdLoader is built from.
        nativeAppInstallAd = (ao) new en(clientBuilder, this, googleid, adapterCreator).d(this, false);

        // The listener is given this activity so it can act on the screen once ad events arrive.
        ChangeImageAdListener adListener = new ChangeImageAdListener(this);

        try {
            nativeAppInstallAd.O2(new t40(adListener));
        } catch (RemoteException e) {
            c.d.b.b.a.v.a_2.x2("Failed to add google native ad listener", e);
        }

        ChangeImageAdLoadCallback adCallback = new ChangeImageAdLoadCallback(this);

        try {
            nativeAppInstallAd.f1(new em(adCallback));
        } catch (RemoteException e) {
            c.d.b.b.a.v.a_2.x2("Failed to set AdListener.", e);
        }


        // Ad options are set before the loader is built so they are part of it.
        try {
            nativeAppInstallAd.X2(new pt(4, false, -1, false, 0, null, true, 0));
        } catch (RemoteException e) {
            c.d.b.b.a.v.a_2.x2("Failed to specify native ad options", e);
        }


        AdLoader adLoader = null;

        try {
            // If building throws, the catch builds a fallback loader, so adLoader is never null
            // when the load call below runs.
            adLoader = new AdLoader(this, nativeAppInstallAd.b(), lm.a);
        } catch (RemoteException e) {
            c.d.b.b.a.v.a_2.p2("Failed to build AdLoader.", e);
            adLoader = new AdLoader(this, new gq(new hq()), lm.a);
        }


        tp mediationAdRequest = new tp();
        mediationAdRequest.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        up adRequest = new up(mediationAdRequest);

        try {
            // Sends the request; results arrive later through the listener and callback registered
            // above, by which time the toolbar and pager below already exist.
            adLoader.c_4.W(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            c.d.b.b.a.v.a_2.p2("Failed to load ad.", e);
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getDrawable(R.drawable.ic_backarrow));
        // The back arrow's behaviour lives entirely in ChangeImageBackListener.
        toolbar.setNavigationOnClickListener(new ChangeImageBackListener(this));

        ArrayList<String> arrList = new ArrayList<>();
        arrList.add("Portrait");
        arrList.add("Landscape");

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager pager = findViewById(R.id.pager);
        // The adapter receives the two titles in list order.
        pagerAdapter = new AltTabPagerAdapter(getSupportFragmentManager(), arrList);
        pager.setAdapter(pagerAdapter);
        // Tabs are linked after the adapter is set so they are built from its pages.
        tabLayout.setupWithViewPager(pager);

    }

    @Override
    public void onResume() {
        // Only delegates; no ad is reloaded on resume here, unlike the other screens.
        super.onResume();
    }
}
