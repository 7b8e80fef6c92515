/*
 * Stand-in for FFmpegKit's session (FFmpegKit is not served by any registry here): one run of
 * Debian's ffmpeg.  Only the members the app calls.
 */
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class FFmpegSession {
    private final List<String> arguments;
    private volatile ReturnCode returnCode;
    private volatile String output = "";
    private volatile SessionState state = SessionState.CREATED;

    FFmpegSession(List<String> arguments) {
        this.arguments = arguments;
    }

    void run() {
        state = SessionState.RUNNING;
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-hide_banner"));
        command.addAll(arguments);
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(log);
            }
            returnCode = new ReturnCode(process.waitFor());
            // Output appears only once ffmpeg exits, unlike FFmpegKit, which gathers log lines as
            // they arrive.
            output = log.toString(StandardCharsets.UTF_8);
            state = SessionState.COMPLETED;
        } catch (Exception e) {
            returnCode = new ReturnCode(1);
            output = String.valueOf(e);
            state = SessionState.FAILED;
        }
    }

    /** COMPLETED once ffmpeg ran (whatever its return code), FAILED when it could not be started. */
    public SessionState getState() {
        return state;
    }

    /** ffmpeg's exit code; null while it runs. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** What ffmpeg printed (its log and errors). */
    public String getOutput() {
        return output;
    }
}
