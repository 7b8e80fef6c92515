/*
 * Small function objects for the folders screen: two callbacks that do nothing with their input, a
 * filter that flags hidden or system entries, and a Compressor setup that picks image quality.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.Constants
import com.example.garterio.networking.modelss.HammelFile
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.QualityConstraint
import kotlin.jvm.internal.Lambda

/**
 * Does nothing with the string it receives.
 */
class FoldersFragmentOnClick11 : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(input: String) {
    }
}class FoldersFragmentOnClick12 : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(input: Boolean) {
    }
}

class FoldersFragmentOnClick13 : Lambda<Boolean>(1), Function1<HammelFile, Boolean> {
    override fun invoke(input: HammelFile): Boolean {
        // True when the name is listed in Constants.filesSystem or starts with a dot, so
        // ".nomedia" matches.
        return Constants.filesSystem.contains(input.name) || input.name.startsWith(".")
    }
}
/**
 * forHighest picks quality 50, which is stronger compression, and otherwise quality 80.
 */
class FoldersFragmentOnClick1(private val forHighest: Boolean) : Lambda<Unit>(1), Function1<Compression, Unit> {
    override fun invoke(compression: Compression) {
        compression.apply {
            if (forHighest) {
                constraint(QualityConstraint(50))
            } else {
                constraint(QualityConstraint(80))
            }
        }
    }
}
