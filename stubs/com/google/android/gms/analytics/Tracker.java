// Stand-in for Google Play Services' analytics tracker (no registry here serves it): a hit is
// logged and kept as the last one instead of being sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private Map<String, String> lastHit;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " " + hit);
        lastHit = hit;
    }

    public Map<String, String> getLastHit() {
        return lastHit;
    }
}
