/*
 * End-to-end checks of the game's jobs on the headless backend. Each test starts a fresh game
 * through HeadlessGame, drives it with taps, presses, drags and whole frames in UI units, and
 * disposes it afterwards. Assertions read the game's shared static state: MainGame.myWorld,
 * Settings, Assets and the input processor. Sounds and fonts in Assets are swapped for Mockito
 * mocks or spies to see what plays and what is drawn. Preferences are read back through a separate
 * reader to show what was actually written.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import static com.bralavel.chabietdattenlagi.stickmanvsballs.HeadlessGame.down;
import static com.bralavel.chabietdattenlagi.stickmanvsballs.HeadlessGame.drag;
import static com.bralavel.chabietdattenlagi.stickmanvsballs.HeadlessGame.frames;
import static com.bralavel.chabietdattenlagi.stickmanvsballs.HeadlessGame.tap;
import static com.bralavel.chabietdattenlagi.stickmanvsballs.HeadlessGame.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.bralavel.chabietdattenlagi.stickmanvsballs.entity.Player;
import com.bralavel.chabietdattenlagi.stickmanvsballs.entity.Stone;
import com.bralavel.chabietdattenlagi.stickmanvsballs.screen.FirstForeplayScreen;
import com.bralavel.chabietdattenlagi.stickmanvsballs.screen.ForeplayScreen;
import com.bralavel.chabietdattenlagi.stickmanvsballs.screen.GameScreen;
import com.bralavel.chabietdattenlagi.stickmanvsballs.screen.PauseScreen;
import com.bralavel.chabietdattenlagi.stickmanvsballs.screen.TransientScreen;
import com.bralavel.chabietdattenlagi.stickmanvsballs.utility.MyFont;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Each job from MainGame.create(), through the screens as the game joins them.
 */
public class GameJobsTest {
    /**
     * UI heights: the assertions show that PLAY_Y hits play and SOUND_Y hits the sound toggle on
     * the menu and pause screens, and MIDDLE_Y lies between them for fingers that press no button.
     */
    private static final float MIDDLE_Y = 360, PLAY_Y = 460, SOUND_Y = 310;
    private MainGame game;
    private float centreX;

    @Before
    public void startTheGame() {
        game = HeadlessGame.start();
        centreX = MainGame.WIDTH / 2;
    }

    @After
    public void stopTheGame() {
        // Each test gets its own game, while the headless application underneath is built once and
        // reused by HeadlessGame.start.
        game.dispose();
    }

    private Player player() {
        return MainGame.myWorld.player;
    }

    private int score() {
        return MainGame.myWorld.getCurrentScore();
    }

    private GameScreen play() {
        tap(centreX, PLAY_Y);
        return (GameScreen) game.getScreen();
    }

    private static float firstBallX() throws Exception {
        // Reads the world's private stone list; if the world holds no ball, get(0) throws.
        return GameRulesTest.stones(MainGame.myWorld).get(0).getBody().getPosition().x;
    }

    private static Preferences savedPreferences() {
        // A new reader of the same preferences name and folder loads from the file, so it sees
        // only what the game has flushed, not the game's in-memory copy.
        return new HeadlessPreferences("stickmanVsBalls", ".prefs/");
    }

    /** A ball rolling into the standing stickman from his right. */
    private void throwBallAtStickman() {
        // Placed 2.5 units to his right at height 1.6 with an x velocity of -10, so it rolls left
        // into him.
        new Stone(MainGame.myWorld.world, player().getBody().getPosition().x + 2.5f, 1.6f, -10, 0, 1.5f);
    }

    @Test
    public void startOpensTheMenuWithTheStickmanStanding() {
        assertTrue(game.getScreen() instanceof FirstForeplayScreen);
        assertSame(game.getScreen(), Gdx.input.getInputProcessor());
        // The UI stays 1280 units wide on the 1600x900 screen, and the screen height is reported
        // once as an event.
        assertEquals(1280, MainGame.WIDTH, 0.01f);
        verify(HeadlessGame.androidInterface).sendEvent("New screen height", 900);
        FileTextureData atlasPage = (FileTextureData) Assets.circle50.getTexture().getTextureData();
        // A 900-pixel-high screen takes its atlas from folder 1080.
        assertEquals("animation/1080/pack.png", atlasPage.getFileHandle().path());
        frames(3);
        assertEquals(Player.STATE.STAND, player().getState());
    }

    @Test
    public void menuTogglesSoundAndPlays() {
        tap(centreX, SOUND_Y);
        assertFalse(Settings.isSoundOn());
        tap(centreX, SOUND_Y);
        assertTrue(Settings.isSoundOn());
        assertTrue(game.getScreen() instanceof FirstForeplayScreen);
        play();
        assertTrue(game.getScreen() instanceof GameScreen);
        assertSame(game.getScreen(), Gdx.input.getInputProcessor());
    }

    @Test
    public void ballsSpawnFasterAndFasterBounceAndCount() throws Exception {
        play();
        // Moved far away so no ball can hit him and end the round during the 600 frames.
        player().getBody().setTransform(1000, 2.5f, 0); // out of the balls' way
        Sound bounce = mock(Sound.class);
        Assets.stoneBounce = bounce;
        List<Integer> spawnFrames = new ArrayList<Integer>();
        for (int frame = 1; frame <= 600; frame++) {
            frames(1);
            // Counts each step up in the score as one spawn and records the frame on which it
            // happened.
            if (score() > spawnFrames.size()) spawnFrames.add(frame);
        }
        assertEquals(1, (int) spawnFrames.get(0));
        assertTrue(spawnFrames.size() >= 3);
        // The gaps shrink: spawns at frames 1, 121 and 221, for example, give gaps of 120 and then
        // 100.
        assertTrue(spawnFrames.get(2) - spawnFrames.get(1) < spawnFrames.get(1) - spawnFrames.get(0));
        verify(bounce, atLeastOnce()).play();
        assertTrue(MainGame.myWorld.isCurrentScoreTheNewHighScore());
        // Starting from cleared preferences, any score above zero is a new high, and the saved
        // high score follows it while play goes on.
        assertEquals(score(), Settings.getHighScore());
        // Fewer balls are left than were counted, so at least one has been removed.
        assertTrue("balls leave past the far edge", GameRulesTest.stones(MainGame.myWorld).size() < score());
    }

    private void stateAfterAFrame(String why, Player.STATE state) {
        // One frame lets the game screen turn the held fingers into a player state before it is
        // checked.
        frames(1);
        assertEquals(why, state, player().getState());
    }

    @Test
    public void lastFingerToEnterATurningPartSteers() {
        play();
        // The left and right turning parts are tested at 10% and 90% of the UI width.
        float left = MainGame.WIDTH * 0.1f, right = MainGame.WIDTH * 0.9f;
        down(right, MIDDLE_Y, 0);
        stateAfterAFrame("a finger held in the right part", Player.STATE.RUN_RIGHT);
        down(left, MIDDLE_Y, 1);
        stateAfterAFrame("a second finger in the left part", Player.STATE.RUN_LEFT);
        down(right, MIDDLE_Y, 3);
        stateAfterAFrame("a third finger in the right part", Player.STATE.RUN_RIGHT);
        // Trace: finger 0 (right) enters first, then 1 (left), then 3 (right). Lifting 3 leaves 1
        // as the latest to enter, and lifting 1 leaves 0, so the latest entry among the fingers
        // still down always steers.
        up(right, MIDDLE_Y, 3);
        stateAfterAFrame("of those left, the one that entered last", Player.STATE.RUN_LEFT);
        up(left, MIDDLE_Y, 1);
        stateAfterAFrame("the first finger again", Player.STATE.RUN_RIGHT);
        up(right, MIDDLE_Y, 0);
        stateAfterAFrame("no finger", Player.STATE.STAND);

        // Pointer 2 presses in the centre strip; dragging it into a side part counts as entering
        // that part, and dragging it back stops him.
        down(centreX, MIDDLE_Y, 2);
        stateAfterAFrame("the middle strip turns nothing", Player.STATE.STAND);
        drag(left, MIDDLE_Y, 2);
        stateAfterAFrame("dragged into the left part", Player.STATE.RUN_LEFT);
        drag(centreX, MIDDLE_Y, 2);
        stateAfterAFrame("dragged back to the middle", Player.STATE.STAND);
        up(centreX, MIDDLE_Y, 2);
    }

    @Test
    public void hitStickmanFallsAndTheGameEnds() {
        play();
        frames(1);
        Sound scream = mock(Sound.class);
        Assets.scream = scream;
        throwBallAtStickman();
        int frame = 0;
        while (player().getState() == Player.STATE.STAND && frame++ < 30) frames(1);
        assertEquals(Player.STATE.DIE_LEFT_FORWARD, player().getState());
        verify(scream).play();
        // The score of 1 is already in the preferences file right after the fall, with no app
        // pause.
        assertEquals(1, savedPreferences().getInteger("highScore"));
        frames(60);
        assertTrue(game.getScreen() instanceof GameScreen);
        frames(15);
        // The game screen stays for at least 60 frames after the fall and has given way to the
        // menu by frame 75.
        assertTrue(game.getScreen() instanceof ForeplayScreen);
    }

    @Test
    public void scoreIsDrawnRedAndPulsingWhenNewHighElseBlackWithTheBest() {
        // Spies wrap the real fonts, so drawing still happens and each call is recorded; they go
        // into Assets before play so the game screen draws with them.
        MyFont red = Assets.redFont = spy(Assets.redFont);
        MyFont black = Assets.blackFont = spy(Assets.blackFont);
        play();
        frames(10);
        ArgumentCaptor<Float> scale = ArgumentCaptor.forClass(Float.class);
        verify(red, atLeast(10)).drawScale(eq("1"), anyFloat(), anyFloat(), anyFloat(), scale.capture(), anyFloat());
        // A fresh game's first score is 1, which is a new high, so it is drawn red; the tenth
        // captured scale is larger than the first, so the pulse grows.
        assertTrue(scale.getAllValues().get(9) > scale.getAllValues().get(0));

        game.dispose();
        startTheGame();
        // A second game in the same test: with the high score at 100, a score of 1 is no new high,
        // so it should be drawn black beside "Best 100".
        Settings.setHighScore(100);
        // The black spy is made again from whatever font Assets holds after the restart.
        black = Assets.blackFont = spy(Assets.blackFont);
        play();
        frames(2);
        verify(black, atLeastOnce()).draw(eq("1"), anyFloat(), anyFloat());
        verify(black, atLeastOnce()).draw(eq("Best 100"), anyFloat(), anyFloat());
    }

    @Test
    public void playAgainClearsTheBallsRaisesTheStickmanAndStartsOver() {
        GameScreen first = play();
        frames(1);
        throwBallAtStickman();
        int frame = 0;
        while (!(game.getScreen() instanceof ForeplayScreen) && frame++ < 200) frames(1);
        frames(5); // the world keeps moving behind the menu
        // Balls are still present behind the menu, and play-again has to clear them.
        assertTrue(MainGame.myWorld.hasStones());

        tap(centreX, PLAY_Y);
        assertTrue(game.getScreen() instanceof TransientScreen);
        // Play again goes through a transient screen and sets the score to 0 at once.
        assertEquals(0, score());
        frames(10);
        assertTrue("balls fade before they go", MainGame.myWorld.hasStones());
        frames(25);
        // Balls are still there after 10 frames and gone after 35, so they fade out before they
        // are removed.
        assertFalse(MainGame.myWorld.hasStones());
        boolean gotUp = false;
        frame = 0;
        // Loops until the transient screen hands over, at most 300 frames, noting whether the
        // stickman passes through the getting-up state on the way.
        while (game.getScreen() instanceof TransientScreen && frame++ < 300) {
            gotUp |= player().getState() == Player.STATE.RECOVER_FROM_LEFT_FORWARD;
            frames(1);
        }
        assertTrue(gotUp);
        assertTrue(game.getScreen() instanceof GameScreen);
        // A new game screen is built rather than the old one being reused.
        assertNotSame(first, game.getScreen());
        assertEquals(Player.STATE.STAND, player().getState());
        frames(1);
        assertEquals(1, score());
    }

    @Test
    public void pauseKeepsTheGameAndResumeReturnsToIt() throws Exception {
        GameScreen playing = play();
        frames(5);
        // A tap at the top-left corner, at the score's height, opens the pause screen.
        tap(50, 665);
        assertTrue(game.getScreen() instanceof PauseScreen);
        float ballX = firstBallX();
        frames(5);
        // The first ball's x does not change at all over five frames, so the world is not stepped
        // while paused.
        assertEquals("the world stands still", ballX, firstBallX(), 0);
        tap(centreX, SOUND_Y);
        assertFalse(Settings.isSoundOn());
        tap(centreX, PLAY_Y);
        assertSame(playing, game.getScreen());
        assertSame(playing, Gdx.input.getInputProcessor());
        // Resuming brings back the very same screen object, which also holds the input again, and
        // the score of 1 survives the pause.
        assertEquals(1, score());

        game.pause();
        assertTrue(game.getScreen() instanceof PauseScreen);
        // An app pause shows the pause screen and writes the settings, so the sound-off choice
        // made above can be read by a new preferences reader.
        assertFalse("settings are saved on an app pause", savedPreferences().getBoolean("soundOn", true));
        tap(centreX, PLAY_Y);
        assertSame(playing, game.getScreen());
        frames(1);
        // One frame after resuming, the ball is moving again.
        assertTrue(firstBallX() != ballX);
    }

    @Test
    public void settingsPersistInThePreferences() {
        Settings.setHighScore(42);
        Settings.changeSoundSettings();
        game.pause();
        assertEquals(42, savedPreferences().getInteger("highScore"));
        assertFalse(savedPreferences().getBoolean("soundOn", true));
        Settings.setHighScore(0);
        Settings.changeSoundSettings();
        // changeSoundSettings toggles: off and saved, then back on in memory only, so loadSettings
        // has to bring back the saved 42 and sound off.
        Settings.loadSettings();
        assertEquals(42, Settings.getHighScore());
        assertFalse(Settings.isSoundOn());
    }

    @Test
    public void arrowKeysRunTheStickman() {
        GameScreen playing = play();
        Input touchInput = Gdx.input;
        Input keys = mock(Input.class);
        // Gdx.input is swapped for a mock that reports key states; finally puts the original back
        // so later tests keep the headless touch input.
        Gdx.input = keys;
        try {
            when(keys.isKeyPressed(Input.Keys.RIGHT)).thenReturn(true);
            for (int i = 0; i < 10; i++) {
                playing.pollingKeys();
                // The world and the player are stepped by hand instead of rendered, so only
                // pollingKeys drives the stickman; ten steps at 1/60 s take him past x = 2.
                MainGame.myWorld.world.step(1 / 60f, 8, 3);
                player().update();
            }
            assertEquals(Player.STATE.RUN_RIGHT, player().getState());
            assertTrue(player().getBody().getPosition().x > 2);
            when(keys.isKeyPressed(Input.Keys.RIGHT)).thenReturn(false);
            playing.pollingKeys();
            // Releasing the key stands him still on the very next poll, without a world step.
            assertEquals(Player.STATE.STAND, player().getState());
        } finally {
            Gdx.input = touchInput;
        }
    }
}
