package com.solvimex.viewlib.togglebutton;

/**
 * Drives a BaseSpringSystem: once started it calls mSpringSystem.loop(time) until stopped.
 */
public abstract class SpringLooper {

    protected BaseSpringSystem mSpringSystem;

    public void setSpringSystem(BaseSpringSystem springSystem) {
        mSpringSystem = springSystem;
    }

    public abstract void start();

    public abstract void stop();
}
