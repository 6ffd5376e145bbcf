/*
 * Frame-counted base animation: start resets count and marks it running, and update ticks count on
 * every call but runs updateHelper only until finish is called.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.utility;

public abstract class Animation {

    protected int count = 0;
    private boolean finished = true;

    public void start(){
        count=0;
        finished=false;
    }

    public void update(){
        if (!finished) updateHelper();
        count++;
    }

    protected abstract void updateHelper();

    public void finish() {
        finished = true;
    }

    public boolean isNotRunning() {
        return finished;
    }

    public void draw(){}


}
