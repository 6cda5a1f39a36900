/*
 * Moves a damped spring: setEndValue sets the target and registers the spring with its system,
 * which calls advance with the elapsed seconds until the spring settles. Listeners hear the end
 * change at once, then an activation when motion begins, an update after each advance that runs,
 * and a rest call on settling.
 */
package com.solvimex.viewlib.togglebutton;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A damped spring pulling its current value toward the end value. Created by BaseSpringSystem,
 * which advances it while it moves.
 */
public class Spring {

    private static final double REST_THRESHOLD = 0.005;
    // Fixed integration step in seconds, so the motion does not depend on the looper's frame length.
    private static final double STEP = 0.001;

    private final BaseSpringSystem mSpringSystem;
    private final CopyOnWriteArrayList<SpringListener> mListeners = new CopyOnWriteArrayList<>();
    private final double mTension = 230.2;
    private final double mFriction = 22;
    private double mPosition;
    private double mVelocity;
    private double mEndValue;
    private boolean mWasAtRest = true;

    Spring(BaseSpringSystem springSystem) {
        mSpringSystem = springSystem;
    }

    public Spring addListener(SpringListener listener) {
        mListeners.add(listener);
        return this;
    }

    public double getCurrentValue() {
        return mPosition;
    }

    public Spring setEndValue(double endValue) {
        // The same target on a settled spring is ignored, so no listener fires and the system
        // stays idle.
        if (endValue == mEndValue && isAtRest()) {
            return this;
        }
        mEndValue = endValue;
        mSpringSystem.activateSpring(this);
        for (SpringListener listener : mListeners) {
            listener.onSpringEndStateChange(this);
        }
        return this;
    }

    public boolean isAtRest() {
        return Math.abs(mVelocity) <= REST_THRESHOLD && Math.abs(mEndValue - mPosition) <= REST_THRESHOLD;
    }

    void advance(double seconds) {
        boolean atRest = isAtRest();
        // A spring that was settled before and still is sends no events.
        if (atRest && mWasAtRest) {
            return;
        }
        for (double t = 0; t < seconds; t += STEP) {
            // The last slice is trimmed so the slices add up to seconds.
            double dt = Math.min(STEP, seconds - t);
            // Tension pulls toward the target and friction opposes the velocity: from 0 toward 1
            // at rest, one slice gives velocity 0.2302 and position 0.0002302.
            double acceleration = mTension * (mEndValue - mPosition) - mFriction * mVelocity;
            mVelocity += acceleration * dt;
            mPosition += mVelocity * dt;
        }
        atRest = isAtRest();
        if (atRest) {
            // Snapping makes the resting value exact instead of up to 0.005 off.
            mPosition = mEndValue;
            mVelocity = 0;
        }
        if (mWasAtRest && !atRest) {
            mWasAtRest = false;
            for (SpringListener listener : mListeners) {
                listener.onSpringActivate(this);
            }
        }
        for (SpringListener listener : mListeners) {
            listener.onSpringUpdate(this);
        }
        if (atRest) {
            mWasAtRest = true;
            for (SpringListener listener : mListeners) {
                listener.onSpringAtRest(this);
            }
        }
    }
}
