/*
 * Pulsing scale factor: each updateHelper call moves ratio by 0.01 between 0.83 and 1.2, clamping
 * at each bound and reversing. From a fresh start it rises for about 20 steps, then falls for
 * about 37.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.screen;

import com.bralavel.chabietdattenlagi.stickmanvsballs.utility.Animation;

public class ScoreScaleAnimation extends Animation {
    private static final float MAX_RATIO = 1.2f;
    private static final float MIN_RATIO = 0.83f;
    private boolean increase = true;
    private float ratio = 1;

    @Override
    public void start() {
        super.start();
        // A restart always begins at scale 1, growing.
        ratio = 1;
        increase = true;
    }

    @Override
    protected void updateHelper() {
        if (increase) {
            ratio += 0.01f;
            if (ratio > MAX_RATIO) {
                ratio = MAX_RATIO;
                increase = false;
            }
        } else {
            ratio -= 0.01f;
            if (ratio < MIN_RATIO) {
                ratio = MIN_RATIO;
                increase = true;
            }
        }
    }

    public float getRatio() {
        return ratio;
    }
}
