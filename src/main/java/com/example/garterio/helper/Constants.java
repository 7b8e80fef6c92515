/*
 * Defines fixed lookup lists of file name extensions by category, plus a list of special
 * characters and a single folder name. Entries are lowercase with a leading dot, so they match
 * ".mp4" but not ".MP4". Some extensions sit in several lists, so the categories overlap. All
 * lists are built once in the static initializer when the class first loads.
 */
package com.example.garterio.helper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class Constants {
  /**
   * Holds the single entry "Android".
   */
  public static final List<String> filesSystem;

    static {
        // The fields are declared below this block. Java allows assigning them here first, and
        // every final field must be assigned exactly once in this block or the class will not
        // compile.
        filesSystem = CollectionsKt.listOf("Android");
        String[] elements1 = {".png", ".jpg", ".jpeg", ".bmp", ".tiff", ".heic", ".ps", ".webp"};
        picsExtensions = CollectionsKt.listOf(elements1);
        String[] elements2 = {
                ".mp4",
                ".m4v",
                ".mov",
                ".ts",
                ".mkv",
                ".webm",
                ".wmv",
                ".mpg",
                ".3gp",
                ".mts",
                ".mpeg",
                ".avi",
                ".asf",
                ".pva",
                ".ogm",
                ".mp2",
                ".nsv",
                ".ram",
                ".rm",
                ".rv",
                ".rmbv",
                ".dv",
                ".vid",
                ".m3u8"
        };
        videosExtensions = CollectionsKt.listOf(elements2);
        String[] elements3 = {
                ".mp3",
                ".wma",
                ".m4a",
                ".m4r",
                ".aiff",
                ".caf",
                ".wav",
                ".acc",
                ".dts",
                ".aac",
                ".flac",
                ".ogg",
                ".au",
                ".mka",
                ".ra",
                ".tta",
                ".xa",
                ".mpga",
                ".opus"
        };
        audiosExtensions = CollectionsKt.listOf(elements3);
        String[] elements4 = {".zip", ".rar"};
        // Only compress is built with arrayListOf, which gives a mutable ArrayList matching its
        // declared type.
        compress = CollectionsKt.arrayListOf(elements4);
        String[] elements5 = {".nsc", ".csv", ".xltx", ".xltm"};
        documentsExtensions = CollectionsKt.listOf(elements5);
        // Overlaps documentsExtensions: .nsc, .csv, .xltx and .xltm are in both. It also holds
        // seven of microsoftOffice's eight entries, so one file can fall into several categories.
        String[] elements6 = {
                ".doc",
                ".docx",
                ".nsc",
                ".pdf",
                ".ppt",
                ".pptx",
                ".csv",
                ".xls",
                ".xlsm",
                ".xlsb",
                ".xltx",
                ".xltm",
                ".txt"
        };
        documentsContainsTextExtensions = CollectionsKt.listOf(elements6);
        String[] elements7 = {".srt", ".vtt", ".ass", ".ssa", ".sub", ".sbv", ".stl", ".ttml", ".dfxp", ".xml", ".idx"};
        subtitleExtensions = CollectionsKt.listOf(elements7);
        String[] elements8 = {".doc", ".docx", ".xls", ".xlsx", ".xlsm", ".xlsb", ".ppt", ".pptx"};
        microsoftOffice = CollectionsKt.listOf(elements8);
        // '$' is listed twice, so size() is 11 with 10 distinct characters; contains checks are
        // unaffected.
        Character[] elements9 = {
                '!',
                '@',
                '#',
                '$',
                '%',
                '^',
                '&',
                '*',
                '(',
                '$',
                ')'
        };
        specialDigits = CollectionsKt.listOf(elements9);
    }

  public static final List<String> videosExtensions;

  public static final List<String> audiosExtensions;

  public static final ArrayList<String> compress;

  public static final List<String> documentsExtensions;

  public static final List<String> documentsContainsTextExtensions;

  public static final List<String> subtitleExtensions;

  public static final List<String> microsoftOffice;

  public static final List<String> picsExtensions;

  public static final List<Character> specialDigits;
}
