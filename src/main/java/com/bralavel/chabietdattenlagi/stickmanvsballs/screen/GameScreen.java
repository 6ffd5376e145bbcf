/*
 * Main play screen: each update steps the physics world, advances the player and stones, spawns
 * stones at a rate that speeds up over time, and turns the player from the active finger region.
 * While the player is in any of the four dying states, setGameOver runs every frame: the first
 * call stops spawning and input, plays a scream and saves settings, and later calls count frames
 * until a ForeplayScreen opens. The pause button or a platform pause opens a PauseScreen holding
 * this instance, so resuming keeps the same counters.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Assets;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Button;
import com.bralavel.chabietdattenlagi.stickmanvsballs.CustomIntersector;
import com.bralavel.chabietdattenlagi.stickmanvsballs.FingerInput;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MainGame;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MyWorld;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Settings;

public class GameScreen extends BaseScreen {
    private boolean gameOver = false;
    /**
     * -600 marks that the game is not over yet; setGameOver replaces it with a frame countdown
     * starting at 68.
     */
    private int countToForePlay = -600;
    private MouseJoint mouseJoint = null;
    private Body currentTouchingBody = null;
    private float oldX = 0, oldY = 0;
    private int currentPointer = -1;
    private Button pauseButton;

    public GameScreen(MainGame game) {
        super(game);
        pauseButton = new Button(50, 665, "||", 41, 100, 100);
    }


    @Override
    public void presentUI() {
        pauseButton.draw();
        drawScore(MainGame.myWorld);
    }

    private int stoneProducingRate = 180;
    private boolean hasProducedTheFirstBall = false;
    private int countFromBeginningGame = 0;

    private void updateStoneProducingRate() {
        countFromBeginningGame++;
        // Falls from about 60*3 toward 60*0.4 over time, with the cast dropping the fraction: the
        // first call (count 1) gives 179.89, so 179; count 3600 (one minute of 1/60 s steps) gives
        // 60*(0.4+2.6*e^-2.6) ≈ 35.6, so 35; long games approach 24.
        stoneProducingRate = (int) (60 * (0.4f + 2.6f * Math.exp(-2.6f * countFromBeginningGame / 3600f)));
    }

    @Override
    public void updateWorld(MyWorld myWorld) {
        myWorld.world.step(0.016666668f, 8, 3);
        myWorld.player.update();
        myWorld.checkAndRemoveStones();
        // Matches on every update while the player stays in a dying state, which drives the
        // countdown in setGameOver; any other state skips it.
        switch (myWorld.player.getState()) {
            case DIE_LEFT_BACKWARD:
            case DIE_LEFT_FORWARD:
            case DIE_RIGHT_BACKWARD:
            case DIE_RIGHT_FORWARD:
                setGameOver();
        }
        if (!gameOver) {
            updateStoneProducingRate();
            // The flag passed to produceStoneAtRate is true only on the first spawning update of
            // this screen instance.
            if (hasProducedTheFirstBall) {
                myWorld.produceStoneAtRate(stoneProducingRate, false);
            } else {                                     // game has just started.
                myWorld.produceStoneAtRate(stoneProducingRate, true);
                hasProducedTheFirstBall = true;
            }
            FingerInput.Region activeRegion = FingerInput.getActiveFingerRegion();
            // No active finger makes the player stand; a region other than LEFT or RIGHT leaves
            // the player as it is.
            if (activeRegion != null) {
                switch (activeRegion) {
                    case LEFT:
                        MainGame.myWorld.player.turnLeft();
                        break;
                    case RIGHT:
                        MainGame.myWorld.player.turnRight();
                        break;
                }
            } else {
                MainGame.myWorld.player.standStill();
            }
        }
    }

    public void setGameOver() {
        // -600 means this is the first call. Later calls count down 67, 66 and so on and switch
        // screens when the value reaches -1, on the 69th call after the first.
        if (countToForePlay == -600) {
            gameOver = true;
            if (Settings.isSoundOn()) {
                Assets.scream.play();
            }
            countToForePlay = 68;
            Settings.saveSettings();
        } else {
            --countToForePlay;
            if (countToForePlay < 0) {
                game.setScreen(new ForeplayScreen(game));
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        game.setScreen(new PauseScreen(game, this));
    }

    public void pollingKeys() {
        if (!gameOver) {
            // With both arrows held both turns are called, right first then left; with neither
            // held the player stands. Once gameOver is set, the arrows no longer move the player.
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)
                    || Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
                if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
                    MainGame.myWorld.player.turnRight();
                }
                if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
                    MainGame.myWorld.player.turnLeft();
                }
            } else {
                MainGame.myWorld.player.standStill();
            }
        }
        if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
            game.setScreen(new PauseScreen(game, this));
        }
        if (Gdx.input.isKeyPressed(Input.Keys.DOWN)) {
            MainGame.myWorld.player.standStill();
        }
        // The letter keys A, S, D and F force one of the four deaths and Z calls recover, whether
        // or not the game is over.
        if (Gdx.input.isKeyPressed(Input.Keys.A)) {             // die case
            MainGame.myWorld.player.dieRightForward();
        }
        if (Gdx.input.isKeyPressed(Input.Keys.Z)) {
            MainGame.myWorld.player.recover();
        }
        if (Gdx.input.isKeyPressed(Input.Keys.S)) {
            MainGame.myWorld.player.dieLeftForward();
        }
        if (Gdx.input.isKeyPressed(Input.Keys.D)) {
            MainGame.myWorld.player.dieRightBackward();
        }
        if (Gdx.input.isKeyPressed(Input.Keys.F)) {
            MainGame.myWorld.player.dieLeftBackward();
        }
    }

    private void touchDownWithMouseJoint(int x, int y, int pointer, int button) {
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
    public boolean touchUp(int x, int y, int pointer, int button) {
        super.touchUp(x, y, pointer, button);
        return false;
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
