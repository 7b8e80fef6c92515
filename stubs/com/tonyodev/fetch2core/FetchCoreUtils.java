/*
 * Stand-in for Fetch2's file helpers (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2core;

import java.io.File;
import java.io.IOException;

public final class FetchCoreUtils {
    private FetchCoreUtils() {
    }

    /**
     * The file at path, or the first free "name(1).ext", "name(2).ext"... beside it. The file is
     * created empty, so the next call for the same path (another part of a group) gets a new name.
     */
    public static File getIncrementedFileIfOriginalExists(String path) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; file.exists(); i++) {
            file = new File(file.getParentFile(), base + "(" + i + ")" + extension);
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException ignored) {
            // the download itself reports a folder that cannot be written
        }
        return file;
    }

    /** The name with the characters that file systems refuse replaced by "_". */
    public static String makePathValid(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
