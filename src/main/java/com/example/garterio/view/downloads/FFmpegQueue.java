/*
 * Serializable value object that describes one FFmpeg merge job: the command to run, the group it
 * belongs to, the output file and the input file paths.
 */
package com.example.garterio.view.downloads;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets the whole job, list of paths included, travel through Java
 * serialization.
 */
public final class FFmpegQueue implements Serializable {
    public final String command;
    public final int group_id;
    public final String output;
    public final ArrayList<String> downloadsPaths;


    /**
     * Passing null for command, output or downloadsPaths throws at once; group_id has no range
     * check.
     */
    public FFmpegQueue(String command, int group_id, String output, ArrayList<String> downloadsPaths) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(downloadsPaths, "downloadsPaths");
        this.command = command;
        this.group_id = group_id;
        this.output = output;
        this.downloadsPaths = downloadsPaths;
    }

    /**
     * Two queues are equal only if all four fields match, and downloadsPaths is compared element
     * by element in order.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FFmpegQueue)) {
            return false;
        } else {
            FFmpegQueue other = (FFmpegQueue) object;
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
     * Folds the fields in the same order as equals with the multiplier 31: ((command.hashCode()*31
     * + group_id)*31 + output.hashCode())*31 + downloadsPaths.hashCode(), with int overflow simply
     * wrapping.
     */
    public int hashCode() {
        int result = this.command.hashCode();
        int partial = (result * 31 + this.group_id) * 31;
        result = (partial + this.output.hashCode()) * 31;
        return result + this.downloadsPaths.hashCode();
    }

    public String toString() {
        return "FFmpegQueue(command=" + this.command + ", group_id=" + this.group_id + ", output=" + this.output + ", downloadsPaths=" + this.downloadsPaths + ")";
    }
}
