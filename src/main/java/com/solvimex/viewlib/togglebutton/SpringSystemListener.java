/*
 * Hooks that run just before and just after a BaseSpringSystem integrates a step.
 */
package com.solvimex.viewlib.togglebutton;

public interface SpringSystemListener {

    public void onBeforeIntegrate(BaseSpringSystem springSystem);

    public void onAfterIntegrate(BaseSpringSystem springSystem);
}
