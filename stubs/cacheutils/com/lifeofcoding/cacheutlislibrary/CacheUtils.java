// Stand-in for the unserved library com.lifeofcoding:cacheutlislibrary: a small file cache that keeps
// objects as JSON (Gson) in the app's cache folder. Only the members that the programs call.
package com.lifeofcoding.cacheutlislibrary;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class CacheUtils {
    private static final Gson GSON = new Gson();
    private static File cacheDir;

    private CacheUtils() {
    }

    /** Points the cache at this context's cache folder; until then nothing is stored or found. */
    public static void configureCache(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "CacheUtils");
        cacheDir.mkdirs();
    }

    private static File file(String name) {
        return cacheDir == null ? null : new File(cacheDir, name + ".json");
    }

    public static boolean writeObjectFile(String name, Object object) {
        if (file(name) == null) {
            return false;
        }
        try {
            Files.write(file(name).toPath(), GSON.toJson(object).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The object stored under name, or null when there is none. */
    public static <T> T readObjectFile(String name, Type type) {
        File file = file(name);
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            return GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean hasCache(String name) {
        return file(name) != null && file(name).exists();
    }

    public static boolean deleteFile(String name) {
        return file(name) != null && file(name).delete();
    }
}
