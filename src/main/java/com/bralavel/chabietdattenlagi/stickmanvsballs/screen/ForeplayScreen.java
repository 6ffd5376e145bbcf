/*
 * Game-over screen: each update steps the physics world, lets the player animate and clears
 * stones, while the screen draws Play again and Other games buttons with the score. A random frame
 * count, fixed per instance, decides when an ad may be shown. Play again moves to a new
 * TransientScreen, Other games calls the platform interface, and any other touch goes to
 * FingerInput.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.screen;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Button;
import com.bralavel.chabietdattenlagi.stickmanvsballs.CustomIntersector;
import com.bralavel.chabietdattenlagi.stickmanvsballs.FingerInput;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MainGame;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MyWorld;

import java.util.Random;

public class ForeplayScreen extends BaseScreen {
    private Random random = new Random();

    private MouseJoint mouseJoint = null;
    private Body currentTouchingBody = null;
    private float oldX = 0, oldY = 0;
    private int currentPointer = -1;
    private Button playAgainButton;
    private Button otherGamesButton;
    /**
     * Drawn once per instance from 0 to 24 inclusive and compared with count in updateWorld, so
     * the ad check fires that many updates after the screen starts; 0 means the very first update.
     */
    private final int COUNT_TO_SHOW_AD = random.nextInt(25);
    private int count = 0;

    public ForeplayScreen(MainGame game) {
        super(game);
        playAgainButton = new Button(MainGame.WIDTH / 2.0f, 460.0f, "Play again", 170.0f, 330.0f, 80.0f);
        otherGamesButton = new Button(MainGame.WIDTH / 2.0f, 310.0f, "Other games", 218.0f, 440.0f, 80.0f);
    }

    @Override
    public void presentUI() {
        playAgainButton.draw();
        otherGamesButton.draw();
        drawScore(MainGame.myWorld);
    }

    @Override
    public void updateWorld(MyWorld myWorld) {
        // One 1/60 s physics step with 8 velocity and 3 position iterations, the same step the
        // other playing screens use.
        myWorld.world.step(0.016666668f, 8, 3);
        myWorld.player.update();
        myWorld.checkAndRemoveStones();
        // count only grows, so this matches on a single update per screen instance, and then the
        // ad is shown with a one-in-two chance.
        if(count == COUNT_TO_SHOW_AD) {
            if(random.nextInt(2) == 0) {
                MainGame.androidInterface.showAd();
            }
        }
        count++;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        super.touchDown(screenX, screenY, pointer, button);
        if (CustomIntersector.isPointInRectangle(playAgainButton.getPressingRegion(), touchPoint.x, touchPoint.y)) {
            game.setScreen(new TransientScreen(game));
        } else if (CustomIntersector.isPointInRectangle(otherGamesButton.getPressingRegion(), touchPoint.x, touchPoint.y)) {
            MainGame.androidInterface.goToHockeyApp();
        } else {
            FingerInput.addFinger(touchPoint.x, touchPoint.y, pointer);
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        super.touchUp(x, y, pointer, button);
        return false;
    }

    private void touchDownWithMouseJoint(int x, int y, int pointer, int button) {
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    public void touchUpWithMouseJoint(int x, int y, int button) {
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        super.touchDragged(x, y, pointer);
        return false;
    }
}
