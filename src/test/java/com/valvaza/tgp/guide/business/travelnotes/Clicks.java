package com.valvaza.tgp.guide.business.travelnotes;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * ButterKnife's click handlers take one click, then wait for a message on the main looper before
 * taking the next. A test that ends before that message runs leaves them refusing clicks for the
 * tests after it; this lets them take clicks again.
 */
public final class Clicks {

    private Clicks() {
    }

    public static void enable() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
