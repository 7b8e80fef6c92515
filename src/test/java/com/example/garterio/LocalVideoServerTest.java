package com.example.garterio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.example.garterio.view.mediaplayer.chromecast.LocalVideoServer;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** The server that hands a video to a cast receiver answers a range request with that part of the file. */
public class LocalVideoServerTest {

    @Test
    public void answersARangeRequestWithThatPartOfTheFile() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        // The helper passes -y, so ffmpeg overwrites the empty temp file at the same path.
        String made = PlayerTest.ffmpeg(video.getParentFile(), video.getName(), "-f", "lavfi", "-i",
                "testsrc=duration=1:size=160x120:rate=10", "-pix_fmt", "yuv420p", "-c:v", "mpeg4");
        byte[] bytes = Files.readAllBytes(new File(made).toPath());
        // Port 0 takes a free port, read back through getListeningPort().
        LocalVideoServer server = new LocalVideoServer(0);
        server.start();
        try {
            // Only paths in this map are served; /video1.mp4 is left out to get the 404.
            server.getVideoPaths().put("/video0.mp4", made);
            URL url = new URL("http://127.0.0.1:" + server.getListeningPort() + "/video0.mp4");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // The range is inclusive: 100-199 is 100 bytes, matching copyOfRange(100, 200) with
            // its exclusive end.
            connection.setRequestProperty("Range", "bytes=100-199");
            assertEquals(206, connection.getResponseCode());
            // After the slash comes the whole file's length.
            assertEquals("bytes 100-199/" + bytes.length, connection.getHeaderField("Content-Range"));
            try (InputStream in = connection.getInputStream()) {
                assertArrayEquals(Arrays.copyOfRange(bytes, 100, 200), in.readAllBytes());
            }
            HttpURLConnection missing = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getListeningPort() + "/video1.mp4").openConnection();
            assertEquals(404, missing.getResponseCode());
        } finally {
            server.stop();
            // Deletes the ffmpeg output, which has the temp file's path.
            video.delete();
        }
    }
}
