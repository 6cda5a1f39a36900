/*
 * Callback contract through which a Spring reports updates, coming to rest, activation and
 * end-state changes.
 */
package com.solvimex.viewlib.togglebutton;

public interface SpringListener {

    public void onSpringUpdate(Spring spring);

    public void onSpringAtRest(Spring spring);

    public void onSpringActivate(Spring spring);

    public void onSpringEndStateChange(Spring spring);
}
