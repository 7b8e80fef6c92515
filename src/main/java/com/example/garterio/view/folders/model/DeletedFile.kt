/*
 * Holds a deleted entry's current path, former path and deletion time as a value: equals and
 * hashCode both use all three fields, so equal records hash alike.
 */
package com.example.garterio.view.folders.model

class DeletedFile(
    val deletedTime: Long,
    val path: String,
    val oldPath: String,
) {
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + deletedTime.hashCode()
        result = 31 * result + oldPath.hashCode()
        return result
    }

    override fun toString(): String =
        "DeletedFile(path=$path, deletedTime=$deletedTime, oldPath=$oldPath)"


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals a DeletedFile.
        if (javaClass != other?.javaClass) return false

        other as DeletedFile

        if (path != other.path) return false
        if (deletedTime != other.deletedTime) return false
        if (oldPath != other.oldPath) return false

        return true
    }

}
