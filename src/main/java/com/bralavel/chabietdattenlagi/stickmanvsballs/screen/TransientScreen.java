/*
 * Short bridge from a finished game to a new one: creating it resets the world. Then each update
 * steps physics, removes remaining stones using REMOVE_DURATION, lets the player recover once no
 * stones are left, and opens a new GameScreen as soon as the player stands. The pause button or a
 * platform pause opens a PauseScreen holding this instance.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.screen;

import com.bralavel.chabietdattenlagi.stickmanvsballs.Button;
import com.bralavel.chabietdattenlagi.stickmanvsballs.CustomIntersector;
import com.bralavel.chabietdattenlagi.stickmanvsballs.FingerInput;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MainGame;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MyWorld;
import com.bralavel.chabietdattenlagi.stickmanvsballs.entity.Player;

public class TransientScreen extends BaseScreen {
    private static final int REMOVE_DURATION = 30;

    private Button pauseButton;

    public TransientScreen(MainGame game) {
        super(game);
        // The reset runs in the constructor, so resuming this same instance from PauseScreen does
        // not reset the world again.
        MainGame.myWorld.reset();
        pauseButton = new Button(50, 665, "||", 41, 100, 100);
    }

    @Override
    public void presentUI() {
        pauseButton.draw();
        drawScore(MainGame.myWorld);
    }

    @Override
    public void updateWorld(MyWorld myWorld) {
        myWorld.world.step(0.016666668f, 8, 3);
        myWorld.player.update();
        myWorld.checkAndRemoveStones();
        myWorld.removeAllStonesInSeconds(REMOVE_DURATION);
        if (!myWorld.hasStones()) {
            myWorld.player.recover();
        }
        // The new GameScreen starts its spawn and game-over counters from scratch.
        if(myWorld.player.getState() == Player.STATE.STAND) {
            game.setScreen(new GameScreen(game));
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        super.touchDown(screenX, screenY, pointer, button);
        if (CustomIntersector.isPointInRectangle(pauseButton.getPressingRegion(), touchPoint.x, touchPoint.y)) {

            game.setScreen(new PauseScreen(game, this));
        } else {
            FingerInput.addFinger(touchPoint.x, touchPoint.y, pointer);
        }
        return false;
    }

    @Override
    public void pause() {
        super.pause();
        game.setScreen(new PauseScreen(game, this));
    }
}
