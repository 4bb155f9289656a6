package com.edu.eduapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.SignInStandIn;
import stubserver.StubServer;

/**
 * Starts a fresh server stand-in per test and points the app's addresses at it; after the test it
 * destroys the screens the test kept, then stops the stand-in.
 */
public class ServerRule extends ExternalResource {
    private static StubServer current;
    private StubServer stub;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        // ButterKnife re-enables clicks by a runnable on the main looper, which Robolectric drops
        // between tests: a click that ended the previous test would leave them all disabled.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        stub = StubServer.start(0);
        current = stub;
        CombAppConfig.COMB = stub.base();
        CombAppConfig.COMB_IM = stub.base() + "imApi/";
    }

    @Override
    protected void after() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        // A closed local address: a request still in flight after the test never leaves the machine.
        CombAppConfig.COMB = "http://127.0.0.1:1/";
        CombAppConfig.COMB_IM = "http://127.0.0.1:1/imApi/";
        if (current == stub) current = null;
        stub.stop();
    }

    public StubServer stub() {
        return stub;
    }

    /** A screen the test opened, destroyed after the test: answers its activity. */
    public <A extends Activity> A keep(ActivityController<A> screen) {
        opened.add(screen);
        return screen.get();
    }

    /** Idles the main looper and sleeps in short steps until cond holds; fails after 10 s. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** Leaves the seed user signed in, the way a real sign-in does. */
    public static void signIn(Context ctx) {
        SignInStandIn.signIn(ctx, current);
    }
}
