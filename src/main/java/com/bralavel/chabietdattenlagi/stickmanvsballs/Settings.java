/*
 * Keeps the sound flag and the high score in static fields backed by the "stickmanVsBalls"
 * preferences store. loadSettings fills them, defaulting to sound on and a high score of 0, and
 * changes persist only when saveSettings flushes them.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
    private static Preferences preferences;
    private static boolean soundOn;
    private static int highScore;

    static {

        // This runs when the class is first used and needs Gdx.app, so Settings must not be
        // touched before the libGDX application exists.
        preferences = Gdx.app.getPreferences("stickmanVsBalls");

    }

    public static boolean isSoundOn() {
        return soundOn;
    }

    public static void changeSoundSettings() {
        soundOn = !soundOn;
    }

    public static boolean isLargerThanHighScore(int score) {
        return (score > highScore);
    }

    public static int getHighScore() {
        return highScore;
    }

    public static void setHighScore(int score) {
        highScore = score;
    }
    public static void loadSettings(){
        soundOn = preferences.getBoolean("soundOn", true);
        highScore = preferences.getInteger("highScore",0);
    }

    public static void saveSettings() {
        preferences.putBoolean("soundOn", soundOn);
        preferences.putInteger("highScore", highScore);
        preferences.flush();
    }
}
