/*
 * Declares the platform services the game code calls: showing ads, reporting analytics and opening
 * an external page.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

public interface AndroidInterface {

    public void showAd();

    public void sendException(Exception exception, boolean isFatal);

    public void sendEvent(String category, long value);

    public void goToHockeyApp();
}
