/*
 * Uploads files through ISYExpression and checks what the stub server's "im" area holds
 * afterwards. upload writes the bytes to a cache file, calls uploadExpression with a callback that
 * appends its boolean result to results, and waits until the list grows. The Owner class gives
 * ISYExpression a lifecycle already in RESUMED. The tests cover two successful uploads, an empty
 * file refused with 文件为空, and a save refused with 接口认证失败 when nobody is signed in.
 */
package com.edu.eduapp.function.homepage.isy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;


import com.edu.eduapp.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ISYExpressionTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<Boolean> results = new ArrayList<>();

    /**
     * The registry is moved to RESUMED in the constructor, so ISYExpression starts with a
     * lifecycle that is already active.
     */
    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    private void upload(String name, byte[] data) throws Exception {
        File f = new File(ctx.getCacheDir(), name);
        Files.write(f.toPath(), data);
        // Recording the size before the call lets the wait and the assertion check that this
        // upload added exactly one result.
        int before = results.size();
        // The callback is a Kotlin function type, so it must return Unit.INSTANCE.
        new ISYExpression(new Owner()).uploadExpression(f, ok -> {
            results.add(ok);
            return Unit.INSTANCE;
        });
        ServerRule.await(() -> results.size() > before);
        assertEquals(before + 1, results.size());
    }

    private JsonArray collection() {
        JsonObject im = server.stub().area("im");
        // The collection key exists only after a first save, so a missing key counts as an empty
        // array.
        return im.has("collection") ? im.getAsJsonArray("collection") : new JsonArray();
    }

    @Test
    public void twoUploadsAreBothCollected() throws Exception {
        ServerRule.signIn(ctx);
        byte[] first = {1, 2, 3};
        byte[] second = {4, 5, 6, 7};
        upload("a.png", first);
        upload("b.png", second);
        assertTrue(results.get(0));
        assertTrue(results.get(1));

        JsonArray saved = collection();
        assertEquals(2, saved.size());
        // Entries come back in upload order. Each has type "6", msg equal to its url, user 10001,
        // and a url that serves the exact bytes that were uploaded.
        for (int i = 0; i < 2; i++) {
            JsonObject e = saved.get(i).getAsJsonObject();
            assertEquals("6", e.get("type").getAsString());
            assertEquals(e.get("url").getAsString(), e.get("msg").getAsString());
            assertEquals("10001", e.get("userId").getAsString());
            try (InputStream in = new URL(e.get("url").getAsString()).openStream()) {
                assertArrayEquals(i == 0 ? first : second, in.readAllBytes());
            }
        }
    }

    @Test
    public void refusedUploadSavesNothing() throws Exception {
        ServerRule.signIn(ctx);
        upload("empty.png", new byte[0]);
        assertFalse(results.get(0));
        assertEquals("文件为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, collection().size());
    }

    @Test
    public void refusedSaveWithoutSignIn() throws Exception {
        // Without signIn the callback still runs, with false, and the toast carries the server's
        // authentication message.
        upload("c.png", new byte[]{9, 9});
        assertFalse(results.get(0));
        assertEquals("接口认证失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, collection().size());
    }
}
