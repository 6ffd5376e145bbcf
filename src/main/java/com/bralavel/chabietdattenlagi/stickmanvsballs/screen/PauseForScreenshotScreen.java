/*
 * Frozen screen that draws the pause button and score but never steps the world or the player, so
 * the current frame stays still. Touching the pause button returns to the parent screen instance,
 * and any other touch goes to FingerInput.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.screen;

import com.badlogic.gdx.Gdx;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Button;
import com.bralavel.chabietdattenlagi.stickmanvsballs.CustomIntersector;
import com.bralavel.chabietdattenlagi.stickmanvsballs.FingerInput;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MainGame;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MyWorld;

public class PauseForScreenshotScreen extends BaseScreen {
    private Button pauseButton;
    private BaseScreen parentScreen;

    public PauseForScreenshotScreen(MainGame game, BaseScreen parentScreen) {
        super(game);
        pauseButton = new Button(50, 665, "||", 41, 100, 100);
        this.parentScreen = parentScreen;
    }


    @Override
    public void presentUI() {
        pauseButton.draw();
        drawScore(MainGame.myWorld);
    }

    @Override
    public void updateWorld(MyWorld myWorld) {

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        super.touchDown(screenX, screenY, pointer, button);
        if (CustomIntersector.isPointInRectangle(pauseButton.getPressingRegion(), touchPoint.x, touchPoint.y)) {
            game.setScreen(parentScreen);
            // The parent is also made the input processor, so further touches go to it rather than
            // to this screen.
            Gdx.input.setInputProcessor(parentScreen);
        } else {
            FingerInput.addFinger(touchPoint.x, touchPoint.y, pointer);
        }
        return false;
    }
}
