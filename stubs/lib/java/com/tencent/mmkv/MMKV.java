// Stand-in for com.tencent.mmkv.MMKV (com.tencent:mmkv): its native library cannot load on the JVM.
// Keeps each instance's values in a properties file per id under the app's files dir (files/mmkv/<id>).
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static File root;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
                // an unreadable file reads as empty
            }
        }
    }

    /** Sets the folder (files/mmkv) and returns it. */
    public static synchronized String initialize(Context context) {
        root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        instances.clear();
        return root.getAbsolutePath();
    }

    public static synchronized MMKV mmkvWithID(String id) {
        if (root == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV m = instances.get(id);
        if (m == null) {
            m = new MMKV(new File(root, id));
            instances.put(id, m);
        }
        return m;
    }

    public boolean encode(String key, String value) {
        if (value == null) values.remove(key);
        else values.setProperty(key, value);
        return save();
    }

    /**
     * Every non-String overload keeps only the value's text in the properties file, so all keys
     * read back through decodeString; the real MMKV keeps typed values, read back with decodeInt,
     * decodeBool and the like.
     */
    public boolean encode(String key, int value) {
        return encode(key, String.valueOf(value));
    }

    public boolean encode(String key, boolean value) {
        return encode(key, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return encode(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return encode(key, String.valueOf(value));
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized MMKV clear() {
        values.clear();
        save();
        return this;
    }

    private synchronized boolean save() {
        // Each encode and clear rewrites the whole file at once. The real MMKV writes into a
        // memory-mapped file instead.
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
