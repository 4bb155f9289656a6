/*
 * Drives the app from its launcher screen to the home screen under Robolectric against a local
 * StubServer, writing a PNG of each screen it passes. The test starts the server, saves its
 * address under the debug keys COMB_URL and COMB_IM_URL, and signs in unless the visitor system
 * property is true. It then loops: build the activity the current intent names, let the main
 * looper run, save a picture, and take the intent that activity started as the next one.
 * DebugActivity needs its start button tapped to move on. On MainActivity each of the four tab
 * buttons is clicked and pictured, and the walk ends; the server is stopped in the finally block
 * whatever happens.
 */
package com.edu.eduapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.edu.eduapp.function.homepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.SignInStandIn;
import stubserver.StubServer;

/**
 * The README's start command (runs only when selected: -Dtest=StartApp; -Dvisitor=true skips the
 * sign-in): the server stand-in on 127.0.0.1, its address saved as the debug setting, the launcher
 * under Robolectric, "start" tapped on DebugActivity, each screen followed up to MainActivity and
 * its tabs, each printed and drawn to target/screens/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counts saved pictures over the whole run; shot pre-increments it, so files are numbered from
     * 01 in the order taken (the third picture is 03-Name.png) and sort by name into walk order.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Port 0 asks for any free port, which is why the saved settings below are built from
        // server.base() rather than a fixed address.
        StubServer server = StubServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            DebugUtil.putString(app, "COMB_URL", server.base());
            DebugUtil.putString(app, "COMB_IM_URL", server.base() + "imApi/");
            // Boolean.getBoolean reads a system property, so only -Dvisitor=true skips the
            // sign-in; an absent or different value signs in before the first screen is built.
            if (!Boolean.getBoolean("visitor")) SignInStandIn.signIn(app, server);
            System.out.println("server stand-in: " + server.base()
                    + (Boolean.getBoolean("visitor") ? " (visitor)" : " (signed in)"));

            // Only the first intent comes from the manifest's launcher entry; each later one is
            // whatever the previous screen started.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (true) {
                // A null intent means the previous screen started nothing, so the walk stops here
                // with a readable message.
                assertNotNull("no next screen", intent);
                Class<?> cls = Class.forName(intent.getComponent().getClassName());
                // setup() takes the activity through creation and resume, so its window and views
                // exist before settle and shot run.
                Activity a = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
                settle(300);
                shot(a, cls.getSimpleName());
                if (a instanceof MainActivity) {
                    String[] tabs = {"service", "work", "alumni", "my"};
                    int[] ids = {R.id.rb_service, R.id.rb_work, R.id.rb_alumni, R.id.rb_my};
                    for (int i = 0; i < ids.length; i++) {
                        a.findViewById(ids[i]).performClick();
                        // Tabs get 2000 ms instead of 300 so their requests to the stub server can
                        // answer and redraw before the picture.
                        settle(2000);
                        shot(a, "MainActivity-" + tabs[i]);
                    }
                    // Returning here still runs the finally block that stops the server.
                    return;
                }
                // Other screens are expected to start their successor by themselves during setup
                // or settle; only DebugActivity waits for a tap.
                if (a instanceof DebugActivity) a.findViewById(R.id.startApp).performClick();
                // This consumes the recorded start, so each intent is followed once.
                intent = shadowOf(a).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    /** Lets answers from the server stand-in arrive. */
    private static void settle(long ms) throws InterruptedException {
        // Alternates draining the main looper with 50 ms sleeps until the deadline, so answers
        // posted from background threads get run; the last idle after the loop runs anything
        // posted during the final sleep. With ms = 300 that is about six rounds.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // Before a real layout pass the decor view can report zero size, which createBitmap
        // rejects; 1080x1920 is used then.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory; mkdirs does nothing when the folder
        // already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen " + shots + ": " + name + " -> " + out.getPath());
    }
}
