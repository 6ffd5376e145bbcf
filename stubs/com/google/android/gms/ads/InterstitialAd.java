// Stand-in for Google Play Services' interstitial ad (no registry here serves it): loading marks
// an ad ready without any network, showing it logs the show and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        Log.i("InterstitialAd", "showing ad " + adUnitId + " in " + context.getPackageName());
        loaded = false;
        if (adListener != null) adListener.onAdClosed();
    }
}
