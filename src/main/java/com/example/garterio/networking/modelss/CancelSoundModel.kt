/*
 * Bundles a file's metadata with its raw bytes and the options for a cancel step: cancelType,
 * whether it is a video, an optional previous sound path and whether the origin file is deleted.
 * The companion factory builds an instance from a HammelFile.
 */
package com.example.garterio.networking.modelss

/**
 * Because fileBytes is a ByteArray, the generated equals and hashCode compare that field by array
 * identity, not by content.
 */
data class CancelSoundModel(
    var id: Int,
    var name: String,
    var nameWithoutExtension: String,
    var extension: String,
    var size: Long,
    var sizeToDisplay: String,
    var absolutePath: String,
    var folder: Boolean,
    var isSelected: Boolean = false,
    var nameAr: String = "",
    var fileBytes: ByteArray,
    var cancelType: String,
    var isVideo: Boolean,
    var prevSoundPath: String? = null,
    var shouldDeleteOriginFile: Boolean
) {

    companion object {
        /**
         * Copies the shared metadata fields from hammelFile and takes the rest from the caller.
         * nameWithoutExtension is passed in rather than derived, and shouldDeleteSoundFile sets
         * shouldDeleteOriginFile.
         */
        fun fromHammel(
            hammelFile: HammelFile,
            fileBytes: ByteArray,
            cancelType: String,
            nameWithoutExtension: String,
            isVideo: Boolean,
            prevSoundPath: String? = null,
            shouldDeleteSoundFile: Boolean
        ): CancelSoundModel {
            return CancelSoundModel(
                id = hammelFile.id,
                name = hammelFile.name,
                nameWithoutExtension = nameWithoutExtension,
                extension = hammelFile.extension,
                size = hammelFile.size,
                sizeToDisplay = hammelFile.sizeToDisplay,
                absolutePath = hammelFile.absolutePath,
                folder = hammelFile.folder,
                isSelected = hammelFile.isSelected,
                nameAr = hammelFile.nameAr,
                fileBytes = fileBytes,
                cancelType = cancelType,
                isVideo = isVideo,
                prevSoundPath = prevSoundPath,
                shouldDeleteOriginFile = shouldDeleteSoundFile
            )
        }
    }
}
