/*
 * Reads and writes values in one private SharedPreferences file named by FILE_NAME. The typed put
 * methods write through SharedPreferencesCompat.apply, which calls Editor.apply by reflection and
 * falls back to commit. The typed get methods return a fixed default when the key is missing or
 * the context is null. Objects and lists are stored as Gson JSON strings and rebuilt with a class
 * the caller supplies.
 */
package com.edu.eduapp.function.homepage.isy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description 配置共享首选项
 */
public class ISYConfigUtil {

    /**
     * 插入字符串
     */
    public static void putString(Context context, String key, String value) {
        // With a null context, every typed put does nothing and every typed get returns its
        // default.
        if (context == null) {
            return;
        }
        Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 得到保存的字符串
     */
    public static String getString(Context context, String key) {
        if (context == null) {
            return "";
        }
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Returns "" both for a missing key and for a stored empty string, so the two cannot be
        // told apart.
        return settings.getString(key, "");
    }


    /**
     * 插入整型
     */

    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 获取整形数据
     */

    public static int getInt(Context context, String key) {
        if (context == null) {
            return 0;
        }
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    /**
     * 获取整形数据
     */

    public static int getLagInt(Context context, String key) {
        // Same as getInt except that the default is 1, both for a null context and for a missing
        // key.
        if (context == null) {
            return 1;
        }
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, 1);
    }

    /**
     * 插入布尔值
     */
    public static void putBoolean(Context context, String key, boolean
            value) {
        if (context == null) {
            return;
        }
        Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取写配置文件中对应的key值
     */
    public static boolean getBoolean(Context context, String
            key) {
        if (context == null) {
            return false;
        }
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    /**
     * 获取写配置文件中对应的key值
     */
    public static boolean getDeBoolean(Context context, String
            key) {
        // Same as getBoolean except that the default is true.
        if (context == null) {
            return true;
        }
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, true);
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Returns a boxed Long whose default is 0.
     */
    public static Long getLong(Context context, String
            key) {
        if (context == null) {
            return 0L;
        }
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, 0);
    }


    public static Editor getShare(Context context) {
        // The editor is returned unsaved, so the caller must apply or commit it; the context must
        // be non-null here.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
    }

    /**
     * 移除一个变量
     */
    public static void remove(Context context, String key) {
        // Unlike the typed accessors, this method and the ones below need a non-null context.
        Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 清空首选项
     */
    public static void clear(Context context) {
        Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(Context context, String
            key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).contains(key);
    }

    /**
     * 取出全部
     */
    public static Map<String, ?> getAll(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll();
    }

    /**
     * 存放自定义的对象数据
     */
    public static <T> void putData(Context context, String key, T obj) {

        // 初始化SharedPreferences
        Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, new Gson().toJson(obj));
        // Saves with apply directly rather than through SharedPreferencesCompat.
        editor.apply();
    }


    /**
     * 获取自定义对的额数据
     */
    public static <T> T getData(Context context, String key, Class<T> t) {
        String value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, "");

        // A missing key or an empty stored string yields null rather than a default object.
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            return new Gson().fromJson(value, t);
        }
    }

    /**
     * 存放自定义的对象数据
     *
     * @param list :list集合
     * @param <T>  :泛型
     */
    public static <T> void putListData(Context context, String key, List<T> list) {
        // 存放list快照
        // 初始化SharedPreferences

        Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        String value = new Gson().toJson(list);
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * 获取自定义形式的数据
     *
     * @return :list集合
     */
    public static <T> List<T> getListData(Context context, String key, Class<T> t) {
        String value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, "");
        if (TextUtils.isEmpty(value)) {
            // Missing data yields null rather than an empty list.
            return null;
        }

        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        // Each array element is deserialised on its own with the given class, because a List<T>
        // type cannot carry T at runtime; for example, a stored "[{..},{..}]" gives a list of two
        // T. A stored value that is not a JSON array makes getAsJsonArray throw.
        JsonArray array = new JsonParser().parse(value).getAsJsonArray();
        for (JsonElement elem : array) {
            list.add(gson.fromJson(elem, t));
        }
        return list;
    }

    /**
     * 文件名称
     */
    private static final String FILE_NAME = "isy_config_user";

    /**
     * 当前用户发生改变
     */
    public static final String USER_CHANGE = "user_change";

    /**
     * 通过反射调用 apply，找不到时退回 commit
     */
    private static class SharedPreferencesCompat {
        private static final String TAG = ISYConfigUtil.class.getSimpleName();
        /**
         * Looked up once, when the nested class is first used; it is null if the lookup failed,
         * and then every write goes to commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return Editor.class.getMethod("apply");
            } catch (Exception e) {
                Log.e(TAG, "Method: " + e.getMessage());
            }
            return null;
        }

        /**
         * @param editor Editor
         */
        public static void apply(Editor editor) {
            // If the reflective call throws, the error is logged and commit runs instead, so the
            // write still happens, but synchronously.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (Exception e) {
                Log.e(TAG, "apply: " + e.getMessage());
            }
            editor.commit();
        }
    }
}
