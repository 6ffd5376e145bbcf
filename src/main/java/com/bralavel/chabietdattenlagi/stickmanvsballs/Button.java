/*
 * Represents a text label at a fixed point with a rectangular touch area centered on that point.
 * The label is drawn with the shared black font, shifted left by xOffset. The area can be shaded
 * translucent red to check its bounds on screen.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

public class Button {
    private final float x, y, xOffset;
    private final String text;
    private Rectangle pressingRegion;

    public Button(float x, float y, String text, float xOffset, float pressingRegionWidth, float pressingRegionHeight) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.xOffset = xOffset;
        // The region's corner sits half its width to the left of (x, y) and half its height below
        // it, so (x, y) is the region's center.
        pressingRegion = new Rectangle(this.x - pressingRegionWidth / 2, this.y - pressingRegionHeight / 2, pressingRegionWidth, pressingRegionHeight);
    }

    public void draw() {
        Assets.blackFont.draw(text, x - xOffset, y);
    }

    public void drawPressingRegion() {
        // The shared sprite batch is ended for the shape draw and begun again afterwards, so this
        // must be called between the batch's begin and end.
        MainGame.spriteBatch.end();

        MainGame.renderer.begin(ShapeRenderer.ShapeType.Filled);
        MainGame.renderer.setProjectionMatrix(MainGame.UIcamera.combined);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        MainGame.renderer.setColor(1, 0, 0, 0.3f);
        MainGame.renderer.rect(x - pressingRegion.width / 2, y - pressingRegion.height / 2,
                pressingRegion.width, pressingRegion.height);
        // The projection goes back to the world camera before ending, leaving the renderer set up
        // for world drawing.
        MainGame.renderer.setProjectionMatrix(MainGame.myWorld.worldCamera.combined);
        MainGame.renderer.end();

        MainGame.spriteBatch.begin();
    }

    public Rectangle getPressingRegion() {
        return pressingRegion;
    }
}
