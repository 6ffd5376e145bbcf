/*
 * Runs a Box2D world with a downward gravity of 40, a ground edge at y = 0 and a player, and
 * manages stones that enter from beyond either side of the view. Callers drive it frame by frame:
 * produceStoneAtRate counts frames down and spawns a stone when the count runs out.
 * checkAndRemoveStones destroys stones that have left the view while moving outward, and
 * removeAllStonesInSeconds fades out and then clears every stone. The score is the number of
 * stones spawned, and it raises the high score held by Settings as it grows.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.bralavel.chabietdattenlagi.stickmanvsballs.entity.Player;
import com.bralavel.chabietdattenlagi.stickmanvsballs.entity.Stone;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class MyWorld {

    public Body groundBody;

    public World world;
    public OrthographicCamera worldCamera;
    private Box2DDebugRenderer renderer;
    private boolean isCurrentScoreTheNewHighScore;
    private int currentScore;

    private Random random = new Random();
    /**
     * -600 is a marker for "no fade-out running"; reset and the end of a fade both restore it.
     */
    private int timeToRemoveAllStones = -600;
    /**
     * Frame countdown; any value of zero or below makes the next produceStoneAtRate call spawn at
     * once.
     */
    private float timeToProduceStone = -10;

    public Player player;
    private ArrayList<Stone> allCurrentStones;

    public boolean hasStones() {
        return allCurrentStones.size() != 0 ;
    }

    public MyWorld() {

        // The view is 5% of MainGame.WIDTH wide in world units. With the camera centred on x = 0
        // and y = height/2, it spans ±width/2 horizontally and 0..36 vertically.
        final float GAME_WORLD_WIDTH = MainGame.WIDTH * 0.05f;

        final float GAME_WORLD_HEIGHT = 36f;

        worldCamera = new OrthographicCamera(GAME_WORLD_WIDTH, GAME_WORLD_HEIGHT);
        worldCamera.position.set(0, GAME_WORLD_HEIGHT / 2, 0);
        worldCamera.update();

        world = new World(new Vector2(0, -40), true); // true allows bodies to sleep when not moving


        renderer = new Box2DDebugRenderer();
        allCurrentStones = new ArrayList<Stone>();

        // ContactListener

        world.setContactListener(new WorldContactListener());
        // Create ground and player
        createGroundAndPlayer(world);
        this.reset();
    }

    public void reset(){
        currentScore = 0;
        isCurrentScoreTheNewHighScore = false;
        timeToProduceStone = -10;
        timeToRemoveAllStones = -600;

    }

    private Stone createNewRandomStone(boolean isFirstBall) {

        // Radius bounds scale with the view width: max = width*3/32, min = width/25.6. For a width
        // of 48, the radius falls between 1.875 and 4.5.
        float radiusMax = worldCamera.viewportWidth / (32f / 3);
        float radiusMin = worldCamera.viewportWidth / 25.6f;

        float radius = random.nextFloat() * (radiusMax - radiusMin) + radiusMin;


        float initialHorizontalPosition = worldCamera.viewportWidth / (160f / 32);

        float x;
        if (!isFirstBall) {
            // Later stones start off-screen on a random side, between radius and radius + width/5
            // beyond the edge. The first stone sits exactly one radius past the edge, so it
            // arrives soonest.
            x = ((random.nextBoolean()) ? 1 : -1) * (random.nextFloat() * initialHorizontalPosition + radius + worldCamera.viewportWidth / 2);
        } else {
            x = ((random.nextBoolean()) ? (radius + worldCamera.viewportWidth / 2) : (-radius - worldCamera.viewportWidth / 2));
        }
        float vxMax = worldCamera.viewportWidth / (64f / 19);
        float vxMin = worldCamera.viewportWidth / (32f / 7);
        // The speed lies between width*7/32 and width*19/64 (10.5 to 14.25 for a width of 48). Its
        // sign always points toward the centre: a stone at negative x moves right.
        float vx = (random.nextFloat() * (vxMax - vxMin) + vxMin) * ((x < 0) ? 1 : -1);
        // spawn just below the top of the world
        float y = 36f - radius;

        // The score rises on each spawn, not on each dodge. Once it passes the stored high score,
        // each further spawn also updates the high score in memory; it is written out only by
        // Settings.saveSettings.
        currentScore++;
        if (Settings.isLargerThanHighScore(currentScore)) {
            isCurrentScoreTheNewHighScore = true;
            Settings.setHighScore(currentScore);
        }

        return new Stone(world, x, y, vx, 0, radius);
    }

    private void createGroundAndPlayer(World world) {
        // create ground
        BodyDef bd = new BodyDef();
        this.groundBody = world.createBody(bd);

        FixtureDef fixtureDef = new FixtureDef();
        EdgeShape edgeShape = new EdgeShape();
        fixtureDef.shape = edgeShape;
        // The edge runs from -width to +width, wider than the view, so stones spawned outside it
        // still have ground under them.
        edgeShape.set(-worldCamera.viewportWidth, 0, worldCamera.viewportWidth, 0);
        groundBody.createFixture(fixtureDef);
        // createFixture copies the shape, so the shape can be freed here.
        edgeShape.dispose();

        // create player
        float speed = worldCamera.viewportWidth / (32f / 9);
        this.player = new Player(world, speed);
    }

    /**
     * Meant to be called once per frame. The first call while stones exist stores intervalCount,
     * and later calls count down and set alpha to remaining/intervalCount. With intervalCount 60,
     * the second call gives alpha 59/60, and the 61st reaches 0 and destroys every stone body.
     */
    public void removeAllStonesInSeconds(int intervalCount) {
        if (allCurrentStones.size() == 0) {
            return;
        }
        if (timeToRemoveAllStones == -600) {
            timeToRemoveAllStones = intervalCount;
        } else {
            timeToRemoveAllStones--;
            if (timeToRemoveAllStones > 0) {
                for (Stone stone : allCurrentStones) {
                    stone.setAlpha((float) timeToRemoveAllStones / intervalCount);
                }
            } else {
                if (allCurrentStones.size() != 0) {

                    for (Stone stone : allCurrentStones) {
                        world.destroyBody(stone.getBody());
                    }
                    allCurrentStones.clear();
                }
                timeToRemoveAllStones = -600;
            }

        }
    }

    /**
     * After a spawn the counter is set to rate and must fall to 0 before the next spawn. So a rate
     * of 30 yields one stone every 31 calls.
     */
    public void produceStoneAtRate(int rate, boolean isFirstBall) {
        if (timeToProduceStone > 0) {
            timeToProduceStone--;
        } else {
            timeToProduceStone = rate;
            allCurrentStones.add(createNewRandomStone(isFirstBall));
        }
    }

    /**
     * Remove stones if they are not in the camera view anymore
     */
    public void checkAndRemoveStones() {
        Iterator<Stone> iterator = allCurrentStones.iterator();
        while (iterator.hasNext()) {
            Stone stone = iterator.next();
            float x = stone.getBody().getPosition().x;
            float vx = stone.getBody().getLinearVelocity().x;
            float radius = stone.getRadius();

            // A stone is removed only when it is fully past an edge by its radius and moving
            // outward. Stones just spawned off-screen and moving inward are kept.
            if ((x < -worldCamera.viewportWidth / 2 - radius && vx < 0) || (x > worldCamera.viewportWidth / 2 + radius) && vx > 0) {
                // The stone leaves the list before its body is destroyed, so the list never holds
                // a destroyed body.
                iterator.remove();
                world.destroyBody(stone.getBody());
            }
        }
    }

    public void draw() {
        // draw all graphics entities
        for (Stone stone : allCurrentStones) {
            stone.draw();
        }

        player.draw();
    }

    public int getCurrentScore() {
        return currentScore;
    }

    public boolean isCurrentScoreTheNewHighScore() {
        return isCurrentScoreTheNewHighScore;
    }

    public void dispose() {
        world.dispose();
        renderer.dispose();
    }
}
