package com.example.garterio.helper

import android.os.Environment
import com.orhanobut.hawk.Hawk
import java.io.File

/**
 * The settings the folders screen reads (written by the settings screen): which files the app
 * controls (control_files_mode: app_files or all_files) and whether names show their extension
 * (extension_show: extension_file_show or extension_file_hide).
 */
fun isControlAllFiles(): Boolean = Hawk.get<String?>("control_files_mode", "app_files") == "all_files"

fun isExtensionShowFileMode(): Boolean =
    Hawk.get<String?>("extension_show", "extension_file_show") != "extension_file_hide"

/** The folder the app works in when it does not control all files: the public Downloads folder. */
fun getHammelDirectoryPth(): String =
    File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).absolutePath
