/*
 * Loads the game's shared assets into static fields: two fonts from one typeface, three sounds,
 * and a texture atlas chosen by screen height from which circle sprites and stickman animation
 * frames are cut. initialize must run before anything reads these fields. It needs the graphics
 * and audio backends and MainGame.androidInterface to be ready, since an unknown screen height is
 * reported as an analytics event. Animation frames are found by building names from an animation
 * name plus a zero-padded index, reusing one StringBuilder and one Array across all animations.
 * dispose releases the fonts, sounds and atlas and nulls their fields.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;
import com.bralavel.chabietdattenlagi.stickmanvsballs.utility.MyAnimation;
import com.bralavel.chabietdattenlagi.stickmanvsballs.utility.MyFont;

public class Assets {

    /**
     * Kept in a field so dispose can release it, because every circle sprite and animation frame
     * draws from its textures.
     */
    private static TextureAtlas atlas;
    /**
     * Each sprite is cut from the atlas by region name, and createSprite returns null when no
     * region has that name.
     */
    public static Sprite
            circle50,
            circle60,
            circle70,
            circle80,
            circle90,
            circle100,
            circle110,
            circle120;
    public static MyFont blackFont;
    public static MyFont redFont;
    // SFX
    public static Sound
            scream,
            stoneBounce,
            hiccup;

    // animations
    public static MyAnimation standUpFromFallingBackward, standUpFromFallingForward, standing, walking, bodyRecoilAfterFallingBackward, bodyRecoilAfterFallingForward, fromStandingToWalking, fromWalkingToStanding, fallingForward, fallingBackward, running;

    public static void initialize() {
        // Define font
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("erasLightITC.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Mipmaps with MipMapLinearNearest minification keep text smooth when drawn smaller than
        // generated, and Linear magnification smooths enlargement.
        parameter.genMipMaps = true;
        parameter.minFilter = Texture.TextureFilter.MipMapLinearNearest;
        parameter.magFilter = Texture.TextureFilter.Linear;
        // Both fonts get the same generator, parameters and value 80, differing only in color.
        blackFont = new MyFont(generator, parameter, 80, Color.BLACK);
        redFont = new MyFont(generator, parameter, 80, Color.RED);
        // The generator is disposed right after, so every font that needs it must be built before
        // this line.
        generator.dispose();

        //SFX
        scream = Gdx.audio.newSound(Gdx.files.internal("scream.mp3"));
        stoneBounce = Gdx.audio.newSound(Gdx.files.internal("stoneBounce.mp3"));
        hiccup = Gdx.audio.newSound(Gdx.files.internal("hiccup.mp3"));

        //animations
        atlas = new TextureAtlas(Gdx.files.internal("animation/" + getSizeFolder() + "/pack.atlas"));

        // One builder and one array are shared by every frame lookup below; the fill method clears
        // the array before refilling it.
        StringBuilder stringBuilder = new StringBuilder();
        Array<Sprite> tempArray = new Array<Sprite>();

        circle50 = atlas.createSprite("circle50");
        circle60 = atlas.createSprite("circle60");
        circle70 = atlas.createSprite("circle70");
        circle80 = atlas.createSprite("circle80");
        circle90 = atlas.createSprite("circle90");
        circle100 = atlas.createSprite("circle100");
        circle110 = atlas.createSprite("circle110");
        circle120 = atlas.createSprite("circle120");

        // Each pair fills tempArray with the frames numbered 1 to N of one animation and then
        // builds the animation from it, so each fill must come right before its constructor.
        initializeArrayForInitializingAnimation(100, "standUpFromFallingBackward", stringBuilder, tempArray);
        standUpFromFallingBackward = new MyAnimation(2, tempArray, MyAnimation.PlayMode.NORMAL);

        initializeArrayForInitializingAnimation(100, "standUpFromFallingForward", stringBuilder, tempArray);
        standUpFromFallingForward = new MyAnimation(2, tempArray, MyAnimation.PlayMode.NORMAL);

        // For example, 10 and "standing" fill tempArray with the regions standing0001 through
        // standing0010.
        initializeArrayForInitializingAnimation(10, "standing", stringBuilder, tempArray);
        standing = new MyAnimation(2, tempArray, MyAnimation.PlayMode.LOOP);

        initializeArrayForInitializingAnimation(40, "walking", stringBuilder, tempArray);
        walking = new MyAnimation(2, tempArray, MyAnimation.PlayMode.LOOP);

        initializeArrayForInitializingAnimation(10, "bodyRecoilAfterFallingBackward", stringBuilder, tempArray);
        bodyRecoilAfterFallingBackward = new MyAnimation(2, tempArray, MyAnimation.PlayMode.NORMAL);

        initializeArrayForInitializingAnimation(10, "bodyRecoilAfterFallingForward", stringBuilder, tempArray);
        bodyRecoilAfterFallingForward = new MyAnimation(2, tempArray, MyAnimation.PlayMode.NORMAL);

        initializeArrayForInitializingAnimation(6, "fromStandingToWalking", stringBuilder, tempArray);
        fromStandingToWalking = new MyAnimation(2, tempArray, MyAnimation.PlayMode.NORMAL);

        // No fill happens here, so this is built from the six fromStandingToWalking frames still
        // in tempArray, in REVERSED mode.
        fromWalkingToStanding = new MyAnimation(2, tempArray, MyAnimation.PlayMode.REVERSED);

        initializeArrayForInitializingAnimation(45, "fallingForward", stringBuilder, tempArray);
        fallingForward = new MyAnimation(1, tempArray, MyAnimation.PlayMode.NORMAL);

        initializeArrayForInitializingAnimation(68, "fallingBackward", stringBuilder, tempArray);
        fallingBackward = new MyAnimation(1, tempArray, MyAnimation.PlayMode.NORMAL);

        initializeArrayForInitializingAnimation(50, "running", stringBuilder, tempArray);
        running = new MyAnimation(1, tempArray, MyAnimation.PlayMode.LOOP);
    }

    /**
     * Maps the screen height in pixels to an atlas folder name. Listed heights go to a set folder,
     * and any other height is reported and placed by thresholds. Every branch assigns a name, so
     * the result is never empty.
     */
    private static String getSizeFolder() {
        String sizeFolder = "";
        int height = Gdx.graphics.getHeight();
        // For example, a height of 360 matches the second case group and returns "320", and 444
        // returns "444".
        switch (height) {
            case 240:
            case 272:
                sizeFolder = "240";
                break;
            case 320:
            case 360:
                sizeFolder = "320";
                break;
            case 432:
            case 435:
            case 438:
            case 441:
            case 442:
            case 444:
            case 448:
            case 453:
            case 455:
                sizeFolder = "444";
                break;
            case 480:
                sizeFolder = "480";
                break;
            case 540:
                sizeFolder = "540";
                break;
            case 552:
            case 558:
            case 560:
            case 561:
            case 562:
            case 564:
            case 568:
            case 576:
                sizeFolder = "552";
                break;
            case 600:
            case 640:
                sizeFolder = "600";
                break;
            case 672:
            case 683:
            case 695:
            case 700:
                sizeFolder = "700";
                break;
            case 711:
            case 717:
            case 720:
            case 722:
            case 730:
            case 732:
            case 736:
                sizeFolder = "720";
                break;
            case 752:
            case 768:
                sizeFolder = "752";
                break;
            case 800:
            case 816:
                sizeFolder = "800";
                break;
            case 828:
            case 852:
                sizeFolder = "828";
                break;
            case 1034:
            case 1080:
            case 1104:
                sizeFolder = "1080";
                break;
            case 1114:
            case 1120:
            case 1122:
            case 1128:
                sizeFolder = "1128";
                break;
            case 1196:
            case 1200:
            case 1208:
            case 1440:
            case 1452:
            case 1504:
                sizeFolder = "1196";
                break;
            default:
                // An unlisted height is sent as an analytics event under a fixed category before
                // it is placed, so MainGame.androidInterface must already be set.
                MainGame.androidInterface.sendEvent("New screen height", height);
                // The first threshold the height falls below picks the folder, so the chosen
                // folder is at or above the height: 300 gets "320", 1000 gets "1080", and anything
                // from 1128 up gets "1196".
                if (height < 240) sizeFolder = "240";
                else if (height < 320) sizeFolder = "320";
                else if (height < 444) sizeFolder = "444";
                else if (height < 480) sizeFolder = "480";
                else if (height < 540) sizeFolder = "540";
                else if (height < 552) sizeFolder = "552";
                else if (height < 600) sizeFolder = "600";
                else if (height < 700) sizeFolder = "700";
                else if (height < 720) sizeFolder = "720";
                else if (height < 752) sizeFolder = "752";
                else if (height < 800) sizeFolder = "800";
                else if (height < 828) sizeFolder = "828";
                else if (height < 1080) sizeFolder = "1080";
                else if (height < 1128) sizeFolder = "1128";
                else sizeFolder = "1196";
                break;
        }
        return sizeFolder;
    }

    /**
     * Builds size frame names from 1 to size inclusive and appends the matching sprites, so a
     * missing region becomes a null entry in the array.
     */
    private static void initializeArrayForInitializingAnimation(int size, String partOfFullPath, StringBuilder stringBuilder, Array<Sprite> tempArray) {
        // Clearing first keeps frames from the previous call out of this animation.
        tempArray.clear();
        for (int i = 1; i <= size; i++) {
            // Frame names are the animation name followed by a four-digit, zero-padded index
            stringBuilder.setLength(0);
            stringBuilder.append(partOfFullPath);
            // With the padding, 7 becomes 0007, 42 becomes 0042 and 100 becomes 0100, so the names
            // have exactly four digits only for indexes 1 to 999.
            if (numberOfZeroThisNumberNeeds(i) == 2) stringBuilder.append("00");
            else if (numberOfZeroThisNumberNeeds(i) == 3) stringBuilder.append("000");
            else stringBuilder.append("0");
            stringBuilder.append(i);
            tempArray.add(atlas.createSprite(stringBuilder.toString()));
        }
    }

    /**
     * Returns how many zeros go before i: three below 10, two below 100, one otherwise.
     */
    private static int numberOfZeroThisNumberNeeds(int i) {
        return i < 10 ? 3 : i < 100 ? 2 : 1;
    }

    /**
     * The null checks make a repeat call, or a call before initialize, skip whatever is already
     * released or never loaded.
     */
    public static void dispose() {
        if (blackFont != null) {
            blackFont.dispose();
            blackFont = null;
        }
        if (redFont != null) {
            redFont.dispose();
            redFont = null;
        }
        if (atlas != null) {
            atlas.dispose();
            atlas = null;
        }
        if (scream != null) {
            scream.dispose();
            scream = null;
        }
        if (stoneBounce != null) {
            stoneBounce.dispose();
            stoneBounce = null;
        }
        if (hiccup != null) {
            hiccup.dispose();
            hiccup = null;
        }
    }
}
