package com.example.garterio.helper

import java.io.File

/** Copies this file onto dst (FileHelper.copy), the form the folders' copy jobs call. */
fun File.copy(dst: File) = FileHelper.copy(this, dst)
