package com.solvimex.viewlib.togglebutton;

/**
 * Time advances only through step() calls, never on its own.
 */
public class SteppingLooper extends SpringLooper {
    private long mLastTime;
    private boolean mStarted;

    /**
     * @see SpringLooper#start()
     */
    @Override
	public void start() {
        mStarted = true;
        mLastTime = 0;
    }

    /**
     * Advances the simulation time by a fixed step.
     *
     * @param timeStep Time to advance
     */
    public boolean step(long timeStep) {
        // Before start(), after stop(), or with no system attached, nothing advances and false is
        // returned.
        if (mSpringSystem == null || !mStarted) {
            return false;
        }
        // Time is cumulative from start(): two steps of 16 reach 16, then 32.
        long time = mLastTime + timeStep;
        mSpringSystem.loop(time);
        mLastTime = time;
        return mSpringSystem.getIsIdle();
    }

    /**
     * @see SpringLooper#stop()
     */
    @Override
	public void stop() {
        mStarted = false;
    }
}
