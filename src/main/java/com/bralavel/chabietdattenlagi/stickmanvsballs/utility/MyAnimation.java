/*
 * Sprite flipbook driven by integer ticks: stateTime divided by frameDuration gives a raw frame
 * index, which the play mode then clamps, wraps, mirrors or randomizes. The Array constructor
 * keeps the given Sprites, while the copy constructor builds new Sprite copies, so transforming a
 * copy leaves the source frames alone. The size, rotation and center setters apply to every frame,
 * so switching frames keeps the same placement.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.utility;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class MyAnimation {

    private PlayMode playMode = PlayMode.NORMAL;
    private int animationDuration;
    private int frameDuration;
    final Sprite[] keyFrames;

    public enum PlayMode {
           NORMAL, REVERSED, LOOP, LOOP_REVERSED, LOOP_PINGPONG, LOOP_RANDOM

    }

    /**
     * animationDuration is the number of frames times frameDuration; 4 frames of 5 ticks gives 20.
     */
    public MyAnimation(int frameDuration, Array<? extends Sprite> keyFrames, PlayMode playMode) {
        this.frameDuration = frameDuration;
        this.animationDuration = keyFrames.size * frameDuration;
        this.keyFrames = new Sprite[keyFrames.size];
        for (int i = 0, n = keyFrames.size; i < n; i++){
             this.keyFrames[i] = keyFrames.get(i);
        }
        this.playMode = playMode;
    }

    public MyAnimation(MyAnimation anim) {
        this.frameDuration = anim.frameDuration;
        this.animationDuration = anim.animationDuration;
        this.playMode = anim.playMode;
        this.keyFrames = new Sprite[anim.keyFrames.length];
        for (int i = 0; i < this.keyFrames.length; i++) {
            this.keyFrames[i] = new Sprite(anim.keyFrames[i]);
        }
    }

    public void setWidth(float width) {
        for (Sprite keyFrame : keyFrames) {
            // Height follows the current aspect ratio, so a 100×50 frame set to width 40 becomes
            // 40×20.
            keyFrame.setSize(width, width*keyFrame.getHeight()/keyFrame.getWidth());
        }
    }

    public void setRotation(int deg) {
        for (Sprite keyFrame : keyFrames) {
            keyFrame.setRotation(deg);
        }
    }

    public void setCenter(float centerX, float centerY) {
        for (Sprite keyFrame : keyFrames) {
            keyFrame.setCenter(centerX, centerY);
            // The origin is reset after moving so that rotation pivots on the sprite's middle.
            keyFrame.setOriginCenter();
        }
    }

    public Sprite getKeyFrame(int stateTime) {
        int frameNumber = getKeyFrameIndex(stateTime);
        return keyFrames[frameNumber];
    }

    public int getKeyFrameIndex(int stateTime){

        int frameNumber;
        // A single frame returns 0 directly, which also avoids the ping-pong modulus of 2·1−2 = 0.
        if (keyFrames.length == 1) {
            frameNumber = 0;
        } else {
            frameNumber = (int) (((float) stateTime) / frameDuration);

            switch (playMode) {
                case NORMAL:
                    frameNumber = Math.min(keyFrames.length - 1, frameNumber);
                    break;
                case LOOP:
                    frameNumber = frameNumber % keyFrames.length;
                    break;
                case LOOP_PINGPONG:
                    // The period is 2n−2. For 4 frames, raw indices 0–3 play forward, 4 maps to 2,
                    // and 5 maps to 1, then the cycle repeats.
                    frameNumber = frameNumber % ((keyFrames.length * 2) - 2);
                    if (frameNumber >= keyFrames.length) frameNumber = keyFrames.length - 2 - (frameNumber - keyFrames.length);
                    break;
                case LOOP_RANDOM:
                    // This ignores stateTime, so repeated calls at the same time can return
                    // different frames.
                    frameNumber = MathUtils.random(keyFrames.length - 1);
                    break;
                case REVERSED:
                    // With 4 frames, raw index 1 shows frame 2, and indices past the end clamp to
                    // frame 0.
                    frameNumber = Math.max(keyFrames.length - frameNumber - 1, 0);
                    break;
                case LOOP_REVERSED:
                    frameNumber = frameNumber % keyFrames.length;
                    frameNumber =  keyFrames.length - frameNumber - 1;
                    break;
            }

        }
        return frameNumber;
    }

    public Sprite[] getKeyFrames() {
        return keyFrames;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    /**
     * Ignores playMode: true once stateTime reaches frames × frameDuration, e.g. 20 for 4 frames
     * of 5 ticks.
     */
    public boolean isAnimationFinished(int stateTime) {
        int frameNumber = (int)((float)stateTime / frameDuration);
        return keyFrames.length - 1 < frameNumber;
    }

    public void setFrameDuration(int frameDuration) {
        this.frameDuration = frameDuration;
        // Kept in step with frameDuration so getAnimationDuration stays accurate.
        this.animationDuration =  keyFrames.length * frameDuration;
    }

    public int getFrameDuration() {
        return frameDuration;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }
}
