// Stand-in for Google Play Services' ad listener (no registry here serves it).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
