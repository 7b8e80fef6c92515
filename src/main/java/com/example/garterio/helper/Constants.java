package com.example.garterio.helper;

import java.util.ArrayList;
import java.util.List;

import okio.Utf8;

/**
 * Fixed lists of file name suffixes used to sort files by kind; every suffix starts with a dot and
 * is lower case.
 */
public abstract class Constants {
  public static final List filesSystem;

    static {
        // Top-level folder names treated as system storage.
        filesSystem = Utf8.listOf("Android");
        String[] elements1 = {".png", ".jpg", ".jpeg", ".bmp", ".tiff", ".heic", ".ps", ".webp"};
        picsExtensions = Utf8.listOf(elements1);
        // Video suffixes; ".mpg" and ".mpeg" here also appear in the video branch of the open and
        // share helpers.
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
        videosExtensions = Utf8.listOf(elements2);
        // Audio suffixes; ".wav" and ".mp3" overlap with the audio branch used when opening or
        // sharing files.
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
        audiosExtensions = Utf8.listOf(elements3);
        String[] elements4 = {".zip", ".rar"};
        // Unlike the other lists this is a mutable ArrayList, so entries can be added at run time.
        compress = Utf8.arrayListOf(elements4);
        String[] elements5 = {".nsc", ".csv", ".xltx", ".xltm"};
        // ".nsc", ".csv", ".xltx" and ".xltm" also appear in the text-bearing document list below,
        // so a file can match both.
        documentsExtensions = Utf8.listOf(elements5);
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
        documentsContainsTextExtensions = Utf8.listOf(elements6);
        String[] elements7 = {".srt", ".vtt", ".ass", ".ssa", ".sub", ".sbv", ".stl", ".ttml", ".dfxp", ".xml", ".idx"};
        subtitleExtensions = Utf8.listOf(elements7);
        // Overlaps with the text-bearing document list on every entry except ".xlsx".
        String[] elements8 = {".doc", ".docx", ".xls", ".xlsx", ".xlsm", ".xlsb", ".ppt", ".pptx"};
        microsoftOffice = Utf8.listOf(elements8);
        // '$' appears twice, so a membership test is unaffected but the size is eleven, not ten.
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
        specialDigits = Utf8.listOf(elements9);
    }

  public static final List videosExtensions;

  public static final List audiosExtensions;

  public static final ArrayList compress;

  public static final List documentsExtensions;

  public static final List documentsContainsTextExtensions;

  public static final List subtitleExtensions;

  public static final List microsoftOffice;

  public static final List picsExtensions;

  public static final List specialDigits;
}
