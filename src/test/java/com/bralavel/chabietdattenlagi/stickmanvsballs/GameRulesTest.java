/*
 * Checks of the physics rules, each on a fresh MyWorld. newWorld replaces MainGame.myWorld, and
 * step advances Box2D and the player by hand at 1/60 s per step, with no screen involved. The
 * cases cover which way the stickman falls for each run direction and ball side, his recoil when a
 * ball hits him while he is down, when balls are removed at the edges, and how he is kept inside
 * the view and walks back in.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.physics.box2d.Body;
import com.bralavel.chabietdattenlagi.stickmanvsballs.entity.Player;
import com.bralavel.chabietdattenlagi.stickmanvsballs.entity.Stone;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The rules the jobs rest on, each case in a new world.
 */
public class GameRulesTest {
    /**
     * These signs serve both as the run direction and as the side a ball starts on; the ball is
     * placed at ballSide * 2.5 from him.
     */
    private static final int LEFT = -1, NONE = 0, RIGHT = 1;
    private MyWorld world;
    private Player player;

    @BeforeClass
    public static void startTheGame() {
        // Runs once: it creates the headless application, the assets and a game, and each test
        // then builds its own world.
        HeadlessGame.start();
    }

    @SuppressWarnings("unchecked")
    static List<Stone> stones(MyWorld world) throws Exception {
        // Reflection on a private field by name; renaming that field breaks every caller,
        // GameJobsTest included.
        Field field = MyWorld.class.getDeclaredField("allCurrentStones");
        field.setAccessible(true);
        return (List<Stone>) field.get(world);
    }

    private void newWorld() {
        // Also installed as MainGame.myWorld, so the shared static points at the world under test.
        world = MainGame.myWorld = new MyWorld();
        player = world.player;
    }

    private void step(int frames) {
        for (int i = 0; i < frames; i++) {
            // Box2D step of 1/60 s with 8 velocity and 3 position iterations, the same as in
            // GameJobsTest's key test.
            world.world.step(1 / 60f, 8, 3);
            player.update();
        }
    }

    /** The state the stickman falls into when running (or standing) and a ball comes from a side. */
    private Player.STATE fallWhen(int running, int ballSide, float ballSpeed) {
        newWorld();
        if (running == LEFT) player.turnLeft();
        if (running == RIGHT) player.turnRight();
        Player.STATE before = player.getState();
        new Stone(world.world, player.getBody().getPosition().x + ballSide * 2.5f, 1.6f, ballSpeed, 0, 1.5f);
        // Stops as soon as his state changes, or after 30 frames; if nothing hits him, the state
        // returned equals the one before and the assertion fails.
        for (int i = 0; i < 30 && player.getState() == before; i++) step(1);
        return player.getState();
    }

    @Test
    public void fallDirectionFollowsTheRunAndTheBall() {
        // He falls the way the ball travels: forward when standing or hit from behind, backward
        // when running into the ball. The hits from behind use a speed of 30 so the ball catches
        // up with the running stickman.
        assertEquals(Player.STATE.DIE_RIGHT_FORWARD, fallWhen(NONE, LEFT, 10));
        assertEquals(Player.STATE.DIE_LEFT_FORWARD, fallWhen(NONE, RIGHT, -10));
        assertEquals(Player.STATE.DIE_LEFT_FORWARD, fallWhen(LEFT, RIGHT, -30));
        assertEquals(Player.STATE.DIE_RIGHT_BACKWARD, fallWhen(LEFT, LEFT, 10));
        assertEquals(Player.STATE.DIE_RIGHT_FORWARD, fallWhen(RIGHT, LEFT, 30));
        assertEquals(Player.STATE.DIE_LEFT_BACKWARD, fallWhen(RIGHT, RIGHT, -10));
    }

    @Test
    public void ballOnTheFallenStickmanMakesHimRecoilWithAHiccup() {
        Sound hiccup = mock(Sound.class);
        Assets.hiccup = hiccup;
        newWorld();
        player.dieLeftForward();
        // He is knocked down directly, and 50 steps let him settle before a ball rolls in from 3
        // units to his left.
        step(50);
        new Stone(world.world, player.getBody().getPosition().x - 3f, 1.6f, 10, 0, 1.5f);
        for (int i = 0; i < 60 && player.getState() == Player.STATE.DIE_LEFT_FORWARD; i++) step(1);
        assertEquals(Player.STATE.RECOIL_LEFT_FORWARD, player.getState());
        // Within 60 steps he must switch to recoiling and the hiccup sound must play once.
        verify(hiccup).play();
    }

    /** Whether a ball at x moving at vx survives the removal check. */
    private boolean keepsBall(float x, float vx) throws Exception {
        newWorld();
        // Used only to get one ball, which is then placed at height 20 and given a purely
        // horizontal speed before a single removal check.
        world.produceStoneAtRate(0, false);
        Body ball = stones(world).get(0).getBody();
        ball.setTransform(x, 20, 0);
        ball.setLinearVelocity(vx, 0);
        world.checkAndRemoveStones();
        return world.hasStones();
    }

    @Test
    public void ballsGoOnlyWhenPastAnEdgeAndMovingAway() throws Exception {
        // With WIDTH at 1280 this is 32 + 6.1 = 38.1 units from the centre on either side.
        float edge = MainGame.WIDTH * 0.05f / 2 + 6.1f; // past the edge by more than the largest radius
        assertTrue(keepsBall(-edge, 10));
        assertFalse(keepsBall(-edge, -10));
        assertTrue(keepsBall(edge, -10));
        assertFalse(keepsBall(edge, 10));
        // A ball out past an edge goes only while moving further out; moving back in, or inside
        // the view at any speed, it stays.
        assertTrue("inside the view a ball stays", keepsBall(0, 40));
    }

    @Test
    public void stickmanStopsAtTheEdgeAndWalksBackInAfterFallingPastIt() {
        newWorld();
        // The furthest x he is kept to: half the camera's view width less 1.5.
        float bound = world.worldCamera.viewportWidth / 2 - 1.5f;
        player.turnRight();
        step(150);
        assertEquals(0, player.getBody().getLinearVelocity().x, 0);
        // After 150 steps of running right he has stopped with zero x speed, within one unit of
        // the bound.
        assertTrue(player.getBody().getPosition().x < bound + 1);

        player.dieRightForward();
        step(50);
        player.recover();
        // Falling right forward carries him past the bound, so he gets up outside it.
        assertTrue("he gets up past the edge", player.getBody().getPosition().x > bound);
        boolean walkedLeft = false;
        // Up to 600 steps to walk back: he must pass through walking left and end up standing
        // inside the bound.
        for (int i = 0; i < 600 && player.getState() != Player.STATE.STAND; i++) {
            step(1);
            walkedLeft |= player.getState() == Player.STATE.WALK_LEFT;
        }
        assertTrue(walkedLeft);
        assertEquals(Player.STATE.STAND, player.getState());
        assertTrue(player.getBody().getPosition().x <= bound);
    }
}
