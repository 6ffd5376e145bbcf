/*
 * Shared frame and input handling for the game's screens. render clears to white, polls keys when
 * MainGame.pollingKeys is set, lets the subclass update the world, then draws the world with the
 * world camera and the subclass's UI with the UI camera in one sprite-batch pass. Every touch
 * handler first converts the touch into UI units in touchPoint. Drags and releases are then passed
 * to FingerInput, keyed by pointer. Building any subclass makes it the input processor, and the
 * static score animation is shared by all screens.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Assets;
import com.bralavel.chabietdattenlagi.stickmanvsballs.FingerInput;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MainGame;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MyWorld;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Settings;

/**
 * Base of every screen: draws the world under the screen's UI each frame and takes the input. A
 * new screen takes the input when it is built.
 */
public abstract class BaseScreen extends InputAdapter implements Screen {
    /**
     * Baseline height, in UI units, of both the red and the black score texts.
     */
    private static final float SCORE_Y = 665f;
    /**
     * One animation shared by every screen, so a screen change during a new high score does not
     * restart the pulse; start is called only when it is not running.
     */
    private static final ScoreScaleAnimation scoreScaleAnimation = new ScoreScaleAnimation();

    protected MainGame game;
    /**
     * The last touch in UI units, set before a subclass reads it.
     */
    protected Vector3 touchPoint = new Vector3();

    /**
     * Taking the input in the constructor means the most recently built screen receives every
     * touch from then on.
     */
    public BaseScreen(MainGame game) {
        this.game = game;
        Gdx.input.setInputProcessor(this);
    }

    /**
     * Called while the batch is drawing with the UI camera's projection already set, so
     * implementations draw in UI units and must not begin or end the batch.
     */
    public abstract void presentUI();

    /**
     * Runs before the world is drawn, so whatever it changes shows in the same frame.
     */
    public abstract void updateWorld(MyWorld myWorld);

    /**
     * Empty by default; render calls it before updateWorld, and only while MainGame.pollingKeys is
     * set.
     */
    public void pollingKeys() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (MainGame.pollingKeys) pollingKeys();
        updateWorld(MainGame.myWorld);

        // Setting the UI projection inside begin flushes what was drawn with the world camera
        // first, so the UI lands on top of the world and a single end flushes the rest.
        MainGame.spriteBatch.setProjectionMatrix(MainGame.myWorld.worldCamera.combined);
        MainGame.spriteBatch.begin();
        MainGame.myWorld.draw();
        MainGame.spriteBatch.setProjectionMatrix(MainGame.UIcamera.combined);
        presentUI();
        MainGame.spriteBatch.end();
    }

    /**
     * The score at the top centre. A new high score is red and pulses; otherwise it is black with
     * the best score beside it.
     */
    protected void drawScore(MyWorld myWorld) {
        String score = String.valueOf(myWorld.getCurrentScore());
        if (myWorld.isCurrentScoreTheNewHighScore()) {
            // Starts the pulse only when it is idle, so it runs on across frames instead of
            // restarting every frame.
            if (scoreScaleAnimation.isNotRunning()) scoreScaleAnimation.start();
            scoreScaleAnimation.update();
            float ratio = scoreScaleAnimation.getRatio();
            // The centre x and half the text width go to drawScale, with the same ratio for both
            // axes so the score scales evenly.
            Assets.redFont.drawScale(score, MainGame.WIDTH / 2, SCORE_Y, Assets.redFont.getBoundWidth(score) / 2, ratio, ratio);
        } else {
            // Ends the pulse on each frame without a new high score, so a later new high passes
            // the isNotRunning check and starts it again.
            scoreScaleAnimation.finish();
            // Centred: with a 1280-wide UI and a text 40 units wide, x is 640 - 20 = 620.
            Assets.blackFont.draw(score, MainGame.WIDTH / 2 - Assets.blackFont.getBoundWidth(score) / 2, SCORE_Y);
            String best = "Best " + Settings.getHighScore();
            // Right-aligned with a 30-unit margin: a 100-unit-wide text on a 1280-wide UI starts
            // at 1150.
            Assets.blackFont.draw(best, MainGame.WIDTH - Assets.blackFont.getBoundWidth(best) - 30, SCORE_Y);
        }
    }

    private void unprojectTouch(int screenX, int screenY) {
        // unproject turns screen pixels, with y pointing down, into UI units through the UI
        // camera, writing into touchPoint in place.
        MainGame.UIcamera.unproject(touchPoint.set(screenX, screenY, 0));
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only records the point for subclasses; no finger is registered with FingerInput here,
        // and returning false leaves the event unhandled.
        unprojectTouch(screenX, screenY);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        unprojectTouch(screenX, screenY);
        // Each release drops that pointer's finger, whichever screen is active.
        FingerInput.removeFinger(pointer);
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        unprojectTouch(screenX, screenY);
        // The finger is moved in UI units, the same coordinates that touchPoint holds.
        FingerInput.updateFinger(touchPoint.x, touchPoint.y, pointer);
        return false;
    }

    /**
     * The lifecycle hooks from here on do nothing unless a subclass overrides them.
     */
    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
