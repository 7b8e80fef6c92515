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
 * Run alone: java -cp ... localbackend.LocalBackend [port]
 */
package localbackend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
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
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found");
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
        }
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
