/*
 * Start menu shown before a game: it draws a Play button and whichever sound button matches the
 * current setting, and keeps the player animating without stepping the physics world. Touching
 * Play replaces this screen with a new GameScreen, touching the sound button flips the sound
 * setting, and any other touch is handed to FingerInput.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.screen;

import com.bralavel.chabietdattenlagi.stickmanvsballs.Button;
import com.bralavel.chabietdattenlagi.stickmanvsballs.CustomIntersector;
import com.bralavel.chabietdattenlagi.stickmanvsballs.FingerInput;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MainGame;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MyWorld;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Settings;

public class FirstForeplayScreen extends BaseScreen {
    private Button playButton, soundOnButton, soundOffButton;

    public FirstForeplayScreen(MainGame game) {
        super(game);
        playButton = new Button(MainGame.WIDTH / 2.0f, 460.0f, "Play", 66.0f, 130.0f, 80.0f);
        soundOnButton = new Button(MainGame.WIDTH / 2.0f, 310.0f, "Sound On", 173.0f, 330.0f, 80.0f);
        soundOffButton = new Button(MainGame.WIDTH / 2.0f, 310.0f, "Sound Off", 173.0f, 330.0f, 80.0f);
    }

    @Override
    public void presentUI() {
        playButton.draw();
        if (Settings.isSoundOn()) {
            soundOnButton.draw();
        } else {
            soundOffButton.draw();
        }
    }

    @Override
    public void updateWorld(MyWorld myWorld) {
        myWorld.player.update();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Runs before the hit tests below, which read touchPoint instead of screenX and screenY.
        super.touchDown(screenX, screenY, pointer, button);
        if (CustomIntersector.isPointInRectangle(playButton.getPressingRegion(), touchPoint.x, touchPoint.y)) {
            game.setScreen(new GameScreen(game));
        } else if (CustomIntersector.isPointInRectangle(soundOffButton.getPressingRegion(), touchPoint.x, touchPoint.y)) {
            Settings.changeSoundSettings();
        } else {
            FingerInput.addFinger(touchPoint.x, touchPoint.y, pointer);
        }
        return false;
    }
}
