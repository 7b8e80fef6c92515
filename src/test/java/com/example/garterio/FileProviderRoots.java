package com.example.garterio;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the roots it read in a static map, which outlives a test's sandbox (and its
 * storage folders): tests that hand files out through it forget them first, so they read their own.
 */
public final class FileProviderRoots {
    private FileProviderRoots() {
    }

    public static void forget() throws Exception {
        // sCache is private; if the field is renamed, getDeclaredField throws and every caller
        // fails.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // Needed before get(null) can read a private static field.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
