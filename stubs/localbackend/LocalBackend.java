/*
 * Stand-in for the app's backends (search, server message and country check), to run on this
 * machine; the setting hammel.backend (see com.example.garterio.helper.BackendAddress) points the
 * app at it. It answers from what it is sent:
 * - POST /star/index.php (form field "url"): a direct media link gets its name and size as one
 *   download option; a page gets a small extraction script that reads the page through fetch and
 *   sends back the media links it finds (MPEG-TS parts as one group to merge); anything else an
 *   error.
 * - GET /apps/app/faq/message.php: the message and latest version this backend was given
 *   (none until then).
 * - GET /star/faq/check.php: the country code of this machine's locale (1 US, 2 Europe, 3 other).
 * - POST /3/image (the image host; the image is the body): stores the image and answers its link
 *   ({"data": {"link": ...}, "status": 200, "success": true}); GET /u/<name> gives it back (also
 *   as <name>_d.<extension>, the host's display size).
 * - POST /stickers/upload.php?Filename=<name> (the sticker host; the bundle is the body): stores the
 *   bundle and answers its link ({"link": ...}); GET /u/<name> gives it back.
 * - POST /v1.0/removebg, or a multipart POST to / (background removal): answers the image sent
 *   with its background cleared: the pixels joined to the border whose colour is near the corner
 *   pixel's become transparent (a PNG).
 * - POST /?file=<name>&type=<vocal|music> (the sound separation; the sound is the body): answers
 *   the sound it was sent.
 * Run alone: java -cp ... localbackend.LocalBackend [port]
 */
package localbackend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class LocalBackend extends NanoHTTPD {
    private static final List<String> EUROPE = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
            "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE");

    private volatile JSONObject message = new JSONObject();
    /** The uploads (images, sticker bundles) by the name their link ends with. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    public LocalBackend(int port) {
        super("127.0.0.1", port);
    }

    public static void main(String[] args) throws IOException {
        LocalBackend backend = new LocalBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("Backend on http://127.0.0.1:" + backend.getListeningPort());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    /** The base address to give the setting, for example http://127.0.0.1:8080. */
    public String address() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    /** The message the message endpoint sends from now on, and the latest app version it names. */
    public void setMessage(String title, String body, String web, double latestVersion, String updateMessage) {
        try {
            JSONObject notification = new JSONObject().put("ID", 1).put("Title", title).put("Body", body)
                    .put("App", "").put("Web", web);
            message = new JSONObject()
                    .put("notification", new JSONArray().put(notification))
                    .put("updateStatus", new JSONObject().put("update", latestVersion).put("updateMessage", updateMessage));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The country code of this machine's locale: 1 US, 2 Europe, 3 other. */
    public static String countryCode() {
        String country = Locale.getDefault().getCountry();
        return "US".equals(country) ? "1" : EUROPE.contains(country) ? "2" : "3";
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        try {
            if (path.endsWith("/star/index.php") && session.getMethod() == Method.POST) {
                Map<String, String> files = new HashMap<>();
                session.parseBody(files);
                return search(session.getParms().get("url"));
            }
            if (path.endsWith("/message.php")) {
                return json(Response.Status.OK, message);
            }
            if (path.endsWith("/check.php")) {
                return newFixedLengthResponse(Response.Status.OK, "text/plain", countryCode());
            }
            if (path.startsWith("/u/") && session.getMethod() == Method.GET) {
                // As on the image host, a name with "_d" before its extension is the same image.
                byte[] bytes = uploads.get(path.substring(3).replaceFirst("_d\\.(png|jpg)$", ".$1"));
                if (bytes == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found");
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream",
                        new ByteArrayInputStream(bytes), bytes.length);
            }
            if (session.getMethod() == Method.POST) {
                String type = String.valueOf(session.getHeaders().get("content-type"));
                if (path.equals("/3/image")) {
                    byte[] image = body(session);
                    if (readImage(image) == null) {
                        return json(Response.Status.BAD_REQUEST, new JSONObject().put("success", false).put("status", 400));
                    }
                    String link = store(image, isPng(image) ? "png" : "jpg");
                    return json(Response.Status.OK, new JSONObject().put("data", new JSONObject().put("link", link))
                            .put("status", 200).put("success", true));
                }
                if (path.equals("/stickers/upload.php")) {
                    byte[] bundle = body(session);
                    if (bundle.length == 0) return json(Response.Status.BAD_REQUEST, new JSONObject().put("error", "Empty"));
                    String name = String.valueOf(session.getParms().get("Filename"));
                    return json(Response.Status.OK, new JSONObject().put("link", store(bundle, name + ".stickers")));
                }
                if (path.equals("/v1.0/removebg") || (path.equals("/") && type.startsWith("multipart/"))) {
                    return removeBackground(session);
                }
                if (path.equals("/") && session.getParms().containsKey("type")) {
                    byte[] sound = body(session);
                    return newFixedLengthResponse(Response.Status.OK, "application/octet-stream",
                            new ByteArrayInputStream(sound), sound.length);
                }
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found");
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
        }
    }

    /** The request's raw body. */
    private static byte[] body(IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        if (length == null) return new byte[0];
        byte[] bytes = new byte[Integer.parseInt(length)];
        new DataInputStream(session.getInputStream()).readFully(bytes);
        return bytes;
    }

    /** Keeps the bytes under a new name (ending with suffix) and answers the link that gives them back. */
    private String store(byte[] bytes, String suffix) {
        String name = UUID.randomUUID().toString().replace("-", "") + (suffix.contains(".") ? "_" : ".") + suffix;
        uploads.put(name, bytes);
        return address() + "/u/" + name;
    }

    private static boolean isPng(byte[] bytes) {
        return bytes.length > 4 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
    }

    private static BufferedImage readImage(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /** The multipart's image with its background cleared, as a PNG. */
    private Response removeBackground(IHTTPSession session) throws IOException, ResponseException {
        Map<String, String> files = new HashMap<>();
        session.parseBody(files);
        BufferedImage image = null;
        for (String file : files.values()) {
            File f = new File(file);
            if (f.isFile()) image = readImage(Files.readAllBytes(f.toPath()));
            if (image != null) break;
        }
        if (image == null) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "No image was sent");
        }
        int w = image.getWidth(), h = image.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) out.setRGB(x, y, image.getRGB(x, y) | 0xFF000000);
        // The background: the pixels reached from the border through colours near the corner's.
        int background = image.getRGB(0, 0);
        boolean[] seen = new boolean[w * h];
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) { queue.add(new int[]{x, 0}); queue.add(new int[]{x, h - 1}); }
        for (int y = 0; y < h; y++) { queue.add(new int[]{0, y}); queue.add(new int[]{w - 1, y}); }
        while (!queue.isEmpty()) {
            int[] p = queue.poll();
            int x = p[0], y = p[1];
            if (x < 0 || y < 0 || x >= w || y >= h || seen[y * w + x]) continue;
            seen[y * w + x] = true;
            if (distance(image.getRGB(x, y), background) > 48) continue;
            out.setRGB(x, y, 0);
            queue.add(new int[]{x + 1, y});
            queue.add(new int[]{x - 1, y});
            queue.add(new int[]{x, y + 1});
            queue.add(new int[]{x, y - 1});
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        byte[] bytes = png.toByteArray();
        return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(bytes), bytes.length);
    }

    private static int distance(int a, int b) {
        return Math.abs(((a >> 16) & 255) - ((b >> 16) & 255)) + Math.abs(((a >> 8) & 255) - ((b >> 8) & 255))
                + Math.abs((a & 255) - (b & 255));
    }

    private Response search(String link) throws IOException, JSONException {
        if (link == null || !(link.startsWith("http://") || link.startsWith("https://"))) {
            return json(Response.Status.BAD_REQUEST, new JSONObject().put("error", "Not a link: " + link));
        }
        String type;
        long length;
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try {
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                return json(Response.Status.BAD_REQUEST, new JSONObject().put("error", "The link answers " + connection.getResponseCode()));
            }
            type = String.valueOf(connection.getContentType()).toLowerCase(Locale.ROOT);
            length = connection.getContentLengthLong();
        } catch (IOException e) {
            return json(Response.Status.BAD_REQUEST, new JSONObject().put("error", "The link cannot be reached"));
        } finally {
            connection.disconnect();
        }
        if (type.startsWith("text/html")) {
            return json(Response.Status.OK, new JSONObject().put("scriptString", script(link)));
        }
        if (type.startsWith("video/") || type.startsWith("audio/") || type.startsWith("image/")
                || type.startsWith("application/octet-stream")) {
            String name = new URL(link).getPath();
            name = name.substring(name.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            String title = dot > 0 ? name.substring(0, dot) : name;
            String extension = dot > 0 ? name.substring(dot + 1) : type.substring(type.indexOf('/') + 1);
            JSONObject option = new JSONObject()
                    .put("name", name)
                    .put("type", type.substring(0, type.indexOf('/')))
                    .put("quality", "")
                    .put("extension", extension)
                    .put("size", length >= 0 ? String.format(Locale.ENGLISH, "%.2f MB", length / 1048576.0) : "")
                    .put("thumbnail", "")
                    .put("urls", new JSONArray().put(new JSONObject().put("url", link).put("extension", extension)))
                    .put("commands", new JSONArray());
            return json(Response.Status.OK, new JSONObject().put("title", title).put("url", link)
                    .put("links", new JSONArray().put(option)));
        }
        return json(Response.Status.BAD_REQUEST, new JSONObject().put("error", "No media at this link (" + type + ")"));
    }

    /** The extraction script for a page: the media links named in its src and href attributes. */
    private static String script(String link) {
        return "var pageUrl = " + JSONObject.quote(link) + ";\n"
                + "fetch(pageUrl).then(function (response) { return response.text(); }).then(function (html) {\n"
                + "  var title = (/<title>([^<]*)<\\/title>/i.exec(html) || [null, 'page'])[1];\n"
                + "  var pattern = /(?:src|href)=[\"']([^\"']+\\.(mp4|webm|mp3|m4a|jpg|png|ts))[\"']/gi;\n"
                + "  var match, links = [], parts = [];\n"
                + "  while ((match = pattern.exec(html)) !== null) {\n"
                + "    var url = /^https?:/.test(match[1]) ? match[1] : match[1].charAt(0) === '/'\n"
                + "      ? /^https?:\\/\\/[^\\/]+/.exec(pageUrl)[0] + match[1]\n"
                + "      : pageUrl.substring(0, pageUrl.lastIndexOf('/') + 1) + match[1];\n"
                + "    var ext = match[2].toLowerCase();\n"
                + "    if (ext === 'ts') { parts.push({url: url, extension: ext}); continue; }\n"
                + "    var type = /mp3|m4a/.test(ext) ? 'audio' : /jpg|png/.test(ext) ? 'image' : 'video';\n"
                + "    links.push({name: url.substring(url.lastIndexOf('/') + 1), type: type, quality: '', extension: ext,\n"
                + "      size: '', thumbnail: '', urls: [{url: url, extension: ext}], commands: []});\n"
                + "  }\n"
                + "  if (parts.length > 1) {\n"
                + "    links.push({name: title, type: 'video', quality: parts.length + ' parts', extension: 'ts', size: '',\n"
                + "      thumbnail: '', urls: parts, commands: ['-y -i \"concat:Array(:,|)\" -c copy \"Name(' + title + '.ts)\"']});\n"
                + "  }\n"
                + "  Output.send(JSON.stringify({title: title, url: pageUrl, links: links}));\n"
                + "});\n";
    }

    private static Response json(Response.Status status, JSONObject body) {
        return newFixedLengthResponse(status, "application/json", body.toString());
    }
}
