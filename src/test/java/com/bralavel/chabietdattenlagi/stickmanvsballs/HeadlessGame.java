/*
 * Harness shared by the game tests. start builds the headless libGDX application, the mocked GL
 * and the fixed-size graphics and input only on its first call. Each call then clears the saved
 * preferences and creates a new MainGame with a mocked AndroidInterface. frames renders whole
 * frames on the calling thread. The touch helpers turn UI coordinates into screen pixels and call
 * the current input processor directly, so input reaches whichever screen last took it.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;

/**
 * The game on libGDX's headless backend: a mock GL stands in for the renderer, and a screen of
 * 1600x900 pixels (unlisted, so the assets of folder 1080 load).
 */
public class HeadlessGame {
    /**
     * The pixel size the mocked graphics report.
     */
    static final int SCREEN_WIDTH = 1600, SCREEN_HEIGHT = 900;
    /**
     * Reset by every start, so these always point at the latest game and its mock.
     */
    static AndroidInterface androidInterface;
    static MainGame game;

    static MainGame start() {
        // Gdx.app stays set across tests in the same JVM, so the application and its mocks are
        // built once and reused.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate keeps the backend's own loop from rendering; the tests render by
            // calling frames.
            config.updatesPerSecond = -1;
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            // stubOnly keeps no record of calls, so the many GL calls made per test are not stored
            // for verification.
            GL20 gl = mock(GL20.class, withSettings().stubOnly());
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
            // Shader and program creation return handle 1, and the compile and link status queries
            // write 1 at index 0 of the buffer passed third, so shaders build on the mock; other
            // calls that return numbers give zero.
            doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
            Gdx.gl = Gdx.gl20 = gl;
            // A fixed 1600x900 size and 1/60 s per frame make layout and timing the same on every
            // run.
            Gdx.graphics = new MockGraphics() {
                public int getWidth() { return SCREEN_WIDTH; }
                public int getHeight() { return SCREEN_HEIGHT; }
                public float getDeltaTime() { return 1 / 60f; }
                public GL20 getGL20() { return gl; }
            };
            // This input keeps the processor it is given and hands it back, so the touch helpers
            // can reach the current screen.
            Gdx.input = new MockInput() {
                InputProcessor processor;
                public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
                public InputProcessor getInputProcessor() { return processor; }
            };
        }
        // every game starts from empty preferences: sound on, no high score
        Gdx.app.getPreferences("stickmanVsBalls").clear();
        androidInterface = mock(AndroidInterface.class);
        game = new MainGame(androidInterface);
        game.create();
        return game;
    }

    static void frames(int count) {
        // Calls MainGame.render directly, one frame per call.
        for (int i = 0; i < count; i++) game.render();
    }

    /** A press at a point in UI units (720 high, y up). */
    static void down(float x, float y, int pointer) {
        Gdx.input.getInputProcessor().touchDown(screenX(x), screenY(y), pointer, 0);
    }

    static void up(float x, float y, int pointer) {
        Gdx.input.getInputProcessor().touchUp(screenX(x), screenY(y), pointer, 0);
    }

    static void drag(float x, float y, int pointer) {
        Gdx.input.getInputProcessor().touchDragged(screenX(x), screenY(y), pointer);
    }

    /**
     * Press and release with pointer 0 at the same point, with no frame in between.
     */
    static void tap(float x, float y) {
        down(x, y, 0);
        up(x, y, 0);
    }

    private static int screenX(float x) {
        // Scales UI x to pixels: x 640 of 1280 gives 800 of 1600.
        return Math.round(x / MainGame.WIDTH * SCREEN_WIDTH);
    }

    private static int screenY(float y) {
        // Flips y and scales it: with a 720-high UI, y 460 gives (720 - 460) / 720 * 900 = 325
        // pixels from the top.
        return Math.round((MainGame.HEIGHT - y) / MainGame.HEIGHT * SCREEN_HEIGHT);
    }
}
