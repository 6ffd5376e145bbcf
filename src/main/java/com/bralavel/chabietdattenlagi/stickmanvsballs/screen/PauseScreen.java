/*
 * Pause menu that draws the score, a Resume button and the sound button matching the setting,
 * while updateWorld does nothing, so the world stays still. Resume hands the screen and input back
 * to the parent instance given at construction, which keeps its state. The sound button flips the
 * setting, and other touches go to FingerInput.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.screen;

import com.badlogic.gdx.Gdx;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Button;
import com.bralavel.chabietdattenlagi.stickmanvsballs.CustomIntersector;
import com.bralavel.chabietdattenlagi.stickmanvsballs.FingerInput;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MainGame;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MyWorld;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Settings;

public class PauseScreen extends BaseScreen {
    private Button resumeButton, soundOnButton, soundOffButton;
    private BaseScreen parentScreen;

    public PauseScreen(MainGame game, BaseScreen parentScreen) {
        super(game);
        resumeButton = new Button(MainGame.WIDTH / 2.0f, 460.0f, "Resume", 132.0f, 250.0f, 80.0f);
        soundOnButton = new Button(MainGame.WIDTH / 2.0f, 310.0f, "Sound On", 173.0f, 330.0f, 80.0f);
        soundOffButton = new Button(MainGame.WIDTH / 2.0f, 310.0f, "Sound Off", 173.0f, 330.0f, 80.0f);
        this.parentScreen = parentScreen;
    }


    @Override
    public void presentUI() {
        drawScore(MainGame.myWorld);
        resumeButton.draw();
        if (Settings.isSoundOn()) {
            soundOnButton.draw();
        } else {
            soundOffButton.draw();
        }
    }

    @Override
    public void updateWorld(MyWorld myWorld) {

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        super.touchDown(screenX, screenY, pointer, button);
        if (CustomIntersector.isPointInRectangle(resumeButton.getPressingRegion(), touchPoint.x, touchPoint.y)) {
            game.setScreen(parentScreen);
            // Setting the input processor too makes the parent receive touches again instead of
            // this screen.
            Gdx.input.setInputProcessor(parentScreen);
        } else if (CustomIntersector.isPointInRectangle(soundOffButton.getPressingRegion(), touchPoint.x, touchPoint.y)) {
            Settings.changeSoundSettings();
        } else {
            FingerInput.addFinger(touchPoint.x, touchPoint.y, pointer);
        }
        return false;
    }
}
