/*
 * Predicate for removeIf that matches strings equal to the captured file's absolute path; the test
 * is the same for every classId.
 */
package com.example.alluhaybi.view.folders

import com.example.garterio.networking.modelss.HammelFile

class InitListFileMatcher(
    private val classId: Int,
    private val file: HammelFile
) : (String) -> Boolean {
    override fun invoke(it: String): Boolean =
        when (classId) {
            0 -> it == file.absolutePath
            else -> it == file.absolutePath
        }
}
