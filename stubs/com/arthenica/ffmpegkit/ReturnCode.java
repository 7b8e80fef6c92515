/*
 * Stand-in for FFmpegKit's return code (FFmpegKit is not served by any registry here).
 */
package com.arthenica.ffmpegkit;

public final class ReturnCode {
    /** The return code of a successful run. */
    public static final int SUCCESS = 0;

    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 0;
    }
}
