/*
 * Stand-in for FFmpegKit (FFmpegKit is not served by any registry here): the command is handed to
 * Debian's ffmpeg binary.  Only the members the app calls.
 */
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public final class FFmpegKit {
    private FFmpegKit() {
    }

    /** Runs the command on its own thread and then calls completeCallback there. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(parseArguments(command));
        // Each call starts a new thread here, unlike FFmpegKit, which runs async sessions on a
        // shared executor.
        new Thread(() -> {
            session.run();
            if (completeCallback != null) completeCallback.apply(session);
        }, "ffmpeg").start();
        return session;
    }

    /** Runs the command on the calling thread and returns its finished session. */
    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession(parseArguments(command));
        session.run();
        return session;
    }

    /** Runs the arguments as given (no splitting) on the calling thread. */
    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(List.of(arguments));
        session.run();
        return session;
    }

    /** Runs the arguments as given (no splitting) on their own thread and then calls completeCallback there. */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(List.of(arguments));
        new Thread(() -> {
            session.run();
            if (completeCallback != null) completeCallback.apply(session);
        }, "ffmpeg").start();
        return session;
    }

    /** Splits a command at spaces, keeping text inside single or double quotes together. */
    static List<String> parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inArgument = false;
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else current.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
                inArgument = true;
            } else if (c == ' ') {
                if (inArgument) arguments.add(current.toString());
                current.setLength(0);
                inArgument = false;
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) arguments.add(current.toString());
        return arguments;
    }
}
