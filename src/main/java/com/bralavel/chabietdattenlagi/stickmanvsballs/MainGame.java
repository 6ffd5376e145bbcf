/*
 * Serves as the game's entry point: it builds the shared camera, renderers, assets, settings and
 * world into static fields for the rest of the code, then opens the first screen. The platform
 * bridge is stored in the constructor, before create runs, because asset loading can already send
 * analytics. Settings are saved on pause, and dispose releases the renderers, world and assets.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.bralavel.chabietdattenlagi.stickmanvsballs.screen.FirstForeplayScreen;

public class MainGame extends Game {
    public static final float HEIGHT = 720f;
    public static float WIDTH;
    public static OrthographicCamera UIcamera;
    public static ShapeRenderer renderer;
    public static SpriteBatch spriteBatch;
    public static MyWorld myWorld;
    public static AndroidInterface androidInterface;
    /**
     * These are compile-time flags, and all of them are false here.
     */
    public static final boolean debugMode = false;
    public static final boolean showBox2DBodies = false;
    public static final boolean immortal = false;
    public static final boolean controlBodies = false;
    public static final boolean controlCamera = false;
    public static final boolean pollingKeys = false;
    public static final boolean testAd = false;
    public static final boolean oneDirectionStone = false;

    public MainGame(AndroidInterface androidInterface) {
        MainGame.androidInterface = androidInterface;
    }

    @Override
    public void create() {
        // World width scaled so that the height is always 720 units
        WIDTH = HEIGHT / Gdx.graphics.getHeight() * Gdx.graphics.getWidth();
        // For example, a 2160x1080 screen gives WIDTH 720 / 1080 * 2160 = 1440. Centering the
        // camera at half size puts (0, 0) at the bottom-left corner.
        UIcamera = new OrthographicCamera(WIDTH, HEIGHT);
        UIcamera.position.set(WIDTH / 2, HEIGHT / 2, 0);
        UIcamera.update();
        spriteBatch = new SpriteBatch();
        // Assets must load before anything reads its static fields, and its height check may
        // already call androidInterface, which the constructor has set.
        Assets.initialize();
        Settings.loadSettings();

        myWorld = new MyWorld();

        renderer = new ShapeRenderer();
        // The renderer starts with the UI projection, and Button switches it to the world camera
        // after its debug draw.
        renderer.setProjectionMatrix(UIcamera.combined);

        setScreen(new FirstForeplayScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        if (renderer != null) {
            renderer.dispose();
            renderer = null;
        }
        if (spriteBatch != null) {
            spriteBatch.dispose();
            spriteBatch = null;
        }
        myWorld.dispose();
        Assets.dispose();
    }

    @Override
    public void pause() {
        super.pause();
        // Settings are saved on every pause, which libGDX also triggers before disposing the app.
        Settings.saveSettings();
    }

    @Override
    public void resume() {
        super.resume();
    }
}
