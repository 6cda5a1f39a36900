package com.valvaza.tgp.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valvaza.tgp.guide.business.entrance.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command: starts the stand-in backend, launches the launcher under Robolectric,
 * follows the screens it opens and prints the one the app reaches, with its visible texts.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            Backend.fresh();
            Activity screen = App.start(SplashActivity.class, new Intent());
            for (Activity next = screen; next != null; next = App.next(screen)) {
                screen = next;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                long settled = System.currentTimeMillis() + 3000;
                App.waitFor(() -> System.currentTimeMillis() > settled); // the first requests' answers arrive
            }
            System.out.println("Screen: " + screen.getClass().getName());
            App.texts(screen).forEach(text -> System.out.println("  " + text));
        }
    }
}
