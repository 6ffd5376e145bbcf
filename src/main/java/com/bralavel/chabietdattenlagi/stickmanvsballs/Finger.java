package com.bralavel.chabietdattenlagi.stickmanvsballs;

/**
 * One touch, by pointer id. Fingers order by the moment they last entered a turning region, so
 * the greatest is the one that entered last.
 */
public class Finger implements Comparable<Finger> {
    private float x, y;
    private final int pointer;
    private long timeComingToAdvancedGroup;

    public Finger(float x, float y, int pointer) {
        this.x = x;
        this.y = y;
        this.pointer = pointer;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getPointer() {
        return pointer;
    }

    public void update(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setTimeComingToAdvancedGroup() {
        timeComingToAdvancedGroup = System.nanoTime();
    }

    @Override
    public int compareTo(Finger other) {
        return Long.compare(timeComingToAdvancedGroup, other.timeComingToAdvancedGroup);
    }
}
