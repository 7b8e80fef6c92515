/*
 * Stand-in for FFprobeKit (FFmpegKit is not served by any registry here): the probe is handed to
 * Debian's ffprobe.  Only the members the app calls.
 */
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class FFprobeKit {
    private FFprobeKit() {
    }

    /** Probes the file on the calling thread; the session's information is null when ffprobe fails. */
    public static MediaInformationSession getMediaInformation(String path) {
        // Only the duration is asked for, unlike FFprobeKit, which reads the full format and
        // stream details.
        List<String> command = List.of("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", path);
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(out);
            }
            int code = process.waitFor();
            String text = out.toString(StandardCharsets.UTF_8).trim();
            return new MediaInformationSession(new ReturnCode(code),
                    code == 0 ? new MediaInformation(text) : null, text);
        } catch (Exception e) {
            return new MediaInformationSession(new ReturnCode(1), null, String.valueOf(e));
        }
    }
}
