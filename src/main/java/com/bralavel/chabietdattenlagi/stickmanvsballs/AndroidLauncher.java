package com.bralavel.chabietdattenlagi.stickmanvsballs;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The activity Android starts: builds the interstitial ad and the analytics tracker and runs the
 * game with them.
 */
public class AndroidLauncher extends AndroidApplication {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TRACKING_ID = "UA-00000000-0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(AD_UNIT_ID);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A shown ad is used up, so the next one is requested at once.
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
        ad.loadAd(new AdRequest.Builder().build());

        Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);

        initialize(new MainGame(new AndroidInterfaceImplementation(this, ad, tracker)), new AndroidApplicationConfiguration());
    }
}
