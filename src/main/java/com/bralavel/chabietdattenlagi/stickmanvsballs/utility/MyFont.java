/*
 * Wraps a FreeType-generated BitmapFont so that sizes and positions are in world units. Glyphs are
 * rasterized at fontSize divided by SCALE_FACTOR pixels and drawn scaled back by SCALE_FACTOR. The
 * draw methods take a vertical center, add yOffset, and draw through the shared
 * MainGame.spriteBatch. dispose releases the font and nulls it.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Align;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MainGame;

public class MyFont {
    /**
     * Evaluated once when the class loads, from the screen height at that time.
     */
    private static final float SCALE_FACTOR = MainGame.HEIGHT / Gdx.graphics.getHeight();
    private static final float BITMAPFONT_Y_OFFSET = 0.375f;

    private BitmapFont font;
    private BitmapFont.BitmapFontData fontData;
    private Color color;
    private final float yOffset;



    public MyFont(FreeTypeFontGenerator fontGenerator, FreeTypeFontGenerator.FreeTypeFontParameter parameter, int fontSize, Color color) {
        // With SCALE_FACTOR 0.5, fontSize 20 renders 40-pixel glyphs that appear 20 units tall.
        parameter.size = Math.round(fontSize/SCALE_FACTOR);
        font = fontGenerator.generateFont(parameter);
        font.getData().setScale(SCALE_FACTOR);
        fontData = font.getData();
        this.color = color;
        font.setColor(color);
        // BitmapFont draws from the top of the text, so the y coordinate is raised by 0.375 of the
        // size; for size 20 that is 7.5 units.
        yOffset = fontSize*BITMAPFONT_Y_OFFSET;
    }

    public void setColor(Color color) {
        this.color = color;
        font.setColor(color);
    }

    public void setAlpha(float a) {
        // Uses the stored color's RGB, so a later setColor replaces this alpha.
        font.setColor(color.r, color.g, color.b, a);
    }

    /**
     * Scales temporarily, then restores SCALE_FACTOR so later draws are unaffected. The offset
     * shrinks with scaleX, so the text shrinks toward centerX. It returns null without drawing
     * when either scale is near zero.
     */
    public GlyphLayout drawScale(CharSequence str, float centerX, float centerY, float xOffsetWhenScale1,float scaleX, float scaleY) {
        GlyphLayout bounds = null;
        if (!MathUtility.areEqual(scaleX, 0f, MathUtility.SMALL_EPSILON) && !MathUtility.areEqual(scaleY,0f, MathUtility.SMALL_EPSILON)) {
            font.getData().setScale(SCALE_FACTOR * scaleX, SCALE_FACTOR * scaleY);
            bounds = font.draw(MainGame.spriteBatch, str, centerX - xOffsetWhenScale1 * scaleX, (yOffset * scaleY) + centerY);
            font.getData().setScale(SCALE_FACTOR);
        }
        return bounds;
    }


    public GlyphLayout draw(CharSequence str, float xAlignedLeft, float centerY) {
       return font.draw(MainGame.spriteBatch, str, xAlignedLeft, yOffset + centerY);
    }

    public float getKerningBoundWidth(CharSequence string, CharSequence stringAfter) {
        // Adds the kerning between string's last character and stringAfter's first, scaled like
        // the font; both strings must be non-empty.
        return getBoundWidth(string) + fontData.getGlyph(string.charAt(string.length()-1)).getKerning(stringAfter.charAt(0)) * fontData.scaleX;
    }

    public float getBoundWidth(CharSequence str) {
        // Builds a new GlyphLayout on each call.
        return new GlyphLayout(font, str).width;
    }

    public GlyphLayout draw(char charAt, float xAlignedLeft, float centerY) {
        return font.draw(MainGame.spriteBatch, ""+charAt, xAlignedLeft, yOffset + centerY);
    }

    public GlyphLayout drawWrapped(CharSequence str, float xAlignedLeft, float centerY, float wrapWidth) {
        return font.draw(MainGame.spriteBatch, str, xAlignedLeft, centerY + yOffset, wrapWidth, Align.left, true);
    }

    public void dispose() {
        font.dispose();
        font = null;
    }
}
