package com.valvaza.tgp.guide.tmp;

import android.app.Activity;
import android.content.Intent;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTmpTest {
    @Test
    public void start() throws Exception {
        Backend.fresh();
        StringBuilder failed = new StringBuilder();
        for (String name : new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/screens14.txt"))).trim().split(",")) {
            try {
                Activity a = App.start((Class<? extends Activity>) Class.forName(name), new Intent());
                App.waitFor(() -> false == true);
                System.out.println("OK " + name + " " + App.texts(a));
            } catch (Throwable e) {
                Throwable c = e; while (c.getCause() != null) c = c.getCause();
                failed.append(name).append(": ").append(c).append('\n');
                for (StackTraceElement s : c.getStackTrace()) { if (s.getClassName().startsWith("com.valvaza")) { failed.append("   at ").append(s).append('\n'); break; } }
            }
        }
        App.closeAll();
        System.out.println("FAILED:\n" + failed);
    }
}
