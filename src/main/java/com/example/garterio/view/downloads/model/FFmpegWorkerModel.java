/*
 * Describes one queued FFmpeg merge for FFmpegWorker, which looks it up by group id, runs command
 * through FFmpegKit, moves output to the final folder and deletes every file in downloadsPaths
 * once the merge succeeds.
 */
package com.example.garterio.view.downloads.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FFmpegWorkerModel {
    public final String command;
    public final int group_id;
    public final String output;
    public final ArrayList<String> downloadsPaths;


    /**
     * Only output is checked for null; command and downloadsPaths are stored as given.
     */
    public FFmpegWorkerModel(String command, int group_id, String output, ArrayList<String> downloadsPaths) {
        Intrinsics.checkNotNullParameter(output, "output");
        this.command = command;
        this.group_id = group_id;
        this.output = output;
        this.downloadsPaths = downloadsPaths;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FFmpegWorkerModel)) {
            return false;
        } else {
            FFmpegWorkerModel other = (FFmpegWorkerModel) object;
            if (!Intrinsics.areEqual(this.command, other.command)) {
                return false;
            } else if (this.group_id != other.group_id) {
                return false;
            } else if (!Intrinsics.areEqual(this.output, other.output)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.downloadsPaths, other.downloadsPaths);
            }
        }
    }

    /**
     * Combines the fields with multiplier 31 in equals order, so equal models give equal hashes.
     */
    public int hashCode() {
        int result = this.command.hashCode();
        int partial = (result * 31 + this.group_id) * 31;
        result = (partial + this.output.hashCode()) * 31;
        return result + this.downloadsPaths.hashCode();
    }

    /**
     * Unlike FFmpegQueue, command and output are wrapped in single quotes here.
     */
    public String toString() {
        return "FFmpegWorkerModel(command='" + this.command + "', group_id=" + this.group_id + ", output='" + this.output + "', downloadsPaths=" + this.downloadsPaths + ")";
    }
}
