// Stand-in for YouTube's oEmbed endpoint, which can't be reached here. It answers
// GET /oembed?url=<watch url> from its own table, videos.txt beside it (id and title a line), with
// the title and the thumbnail address; an unknown id gets 404, a url without a video id 400.
// Pointing the http and https proxy settings at it sends the app's requests to it; it refuses the
// https tunnels of image fetches, so nothing leaves this machine.
package oembed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class OEmbedServer {
    /**
     * Starts the server on a free loopback port and points Java's HTTP proxy settings at it.
     */
    public static HttpServer start() throws IOException {
        Map<String, String> titles = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/oembed/videos.txt"))) {
            titles.put(line.substring(0, line.indexOf(' ')), line.substring(line.indexOf(' ') + 1));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/oembed", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            Matcher matcher = Pattern.compile("[?&]v=([^&]+)").matcher(query == null ? "" : URLDecoder.decode(query, StandardCharsets.UTF_8));
            String id = matcher.find() ? matcher.group(1) : null;
            int status = id == null ? 400 : titles.containsKey(id) ? 200 : 404;
            // The reply has only title and thumbnail_url, whereas YouTube's oEmbed reply also
            // carries fields such as type, html and author_name.
            byte[] body = (status == 400 ? "Bad Request" : status == 404 ? "Not Found" : "{\"title\":" + JSONObject.quote(titles.get(id))
                    + ",\"thumbnail_url\":\"https://i.ytimg.com/vi/" + id + "/hqdefault.jpg\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String port = String.valueOf(server.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        return server;
    }
}
