/*
 * This is the Android side of the platform bridge. Ad display is posted to the thread that built
 * this object. Exception reports and event reports go straight to the analytics tracker, on
 * whatever thread calls them. The activity is used twice: as the context for the exception parser
 * and to start the view intent.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

public class AndroidInterfaceImplementation implements AndroidInterface {
    private Activity activity;
    private Handler handler;
    private InterstitialAd myAd;
    private Tracker tracker;

    public AndroidInterfaceImplementation(Activity activity, InterstitialAd myAd, Tracker tracker) {
        this.activity = activity;
        this.myAd = myAd;
        // The no-argument Handler binds to the constructing thread's looper, so this object must
        // be built on a thread that has one, such as the UI thread.
        handler = new Handler();
        this.tracker = tracker;
    }

    @Override
    public void showAd() {
        // The check and the show run later on the handler's thread, not the caller's, so this
        // method returns at once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If no ad has finished loading, the request is dropped rather than queued.
                if (myAd.isLoaded()) {
                    myAd.show();
                }
            }
        });
    }

    @Override
    public void sendException(Exception exception, boolean isFatal) {
        // The analytics exception parser builds the description from the calling thread's name and
        // the exception, with a null set of package names passed to it.
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(
                        new StandardExceptionParser(activity, null)
                                .getDescription(Thread.currentThread().getName(), exception))
                .setFatal(isFatal)
                .build());
    }

    @Override
    public void sendEvent(String category, long value) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setValue(value)
                .build());
    }

    @Override
    public void goToHockeyApp() {
        // Starts a view intent for a fixed store URL that carries a referrer query parameter, and
        // the system picks the app that handles it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.voikon.gloryhockey" + "&" + "referrer=utm_source%3Dsvbrcmd")));
    }
}
