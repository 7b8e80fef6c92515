/*
 * Immutable value holder that pairs a file name with a directory path, with equality and hashing
 * over both fields.
 */
package com.example.garterio.view.folders.model;

import kotlin.jvm.internal.Intrinsics;

public final class UnCompressStickerBundleMode {
    public final String fileName;
    public final String pathDirectory;

    public UnCompressStickerBundleMode(String fileName, String pathDirectory) {
        // Only pathDirectory is checked for null; fileName is stored as given.
        Intrinsics.checkNotNullParameter(pathDirectory, "pathDirectory");
        this.fileName = fileName;
        this.pathDirectory = pathDirectory;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UnCompressStickerBundleMode(fileName=");
        sb.append(this.fileName);
        sb.append(", pathDirectory=");
        sb.append(this.pathDirectory);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Adds 31 × fileName's hash to pathDirectory's hash, so any two instances that equals()
        // accepts give the same value.
        return this.pathDirectory.hashCode() + (this.fileName.hashCode() * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnCompressStickerBundleMode)) {
            return false;
        }
        UnCompressStickerBundleMode unCompressStickerBundleMode = (UnCompressStickerBundleMode) obj;
        // areEqual treats two nulls as equal, so a null fileName compares without throwing.
        if (!Intrinsics.areEqual(this.fileName, unCompressStickerBundleMode.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pathDirectory, unCompressStickerBundleMode.pathDirectory)) {
            return false;
        }
        return true;
    }
}
