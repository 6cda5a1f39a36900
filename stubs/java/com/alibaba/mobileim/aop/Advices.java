/*
 * Stand-in for Alibaba OpenIM (not served here): where the app names its customisation classes (subclasses of
 * the aop.custom hooks, each with a constructor taking a Pointcut). The kit makes one of each when it needs it.
 */
package com.alibaba.mobileim.aop;

import java.util.ArrayList;
import java.util.List;

public final class Advices {

    private static final List<Class<?>> bound = new ArrayList<>();
    private static final Pointcut POINTCUT = new Pointcut() {
    };

    private Advices() {
    }

    public static synchronized void bind(Class<?> advice) {
        if (!bound.contains(advice)) {
            bound.add(advice);
        }
    }

    /** A new instance of the class bound for this hook, or null when the app bound none. */
    public static synchronized <T> T create(Class<T> hook) {
        for (Class<?> advice : bound) {
            if (hook.isAssignableFrom(advice)) {
                try {
                    return hook.cast(advice.getConstructor(Pointcut.class).newInstance(POINTCUT));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
