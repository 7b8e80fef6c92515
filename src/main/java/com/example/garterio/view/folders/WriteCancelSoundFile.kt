/*
 * Deletes the source file if the response asks for it, then writes the response bytes into the
 * File held by the reference.
 */
package com.example.garterio.view.folders

import com.example.garterio.networking.modelss.CancelSoundModel
import java.io.File
import kotlin.jvm.internal.Ref

@Suppress("DEPRECATION")
fun writeCancelSoundFile(
    response: CancelSoundModel,
    file: Ref.ObjectRef<*>
) {
    if (response.shouldDeleteOriginFile) {
        File(response.absolutePath).delete()
    }
    (file.element as File).writeBytes(response.fileBytes)
}
