// Stand-in for the app's server, which cannot be reached from here: a small HTTP server on
// 127.0.0.1 that answers the app's GETs from the JSON files in stubs/ (edit them to change what
// the app shows), and client_ip with the caller's own address. start() points the app at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppServerStub {

    private static HttpServer server;

    /**
     * Starts the server once, on a free port, serving the files of the folder `stubs`, and sets
     * the system properties that the app reads its server addresses from. Returns the base URL.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", AppServerStub::handle);
            server.start();
        }
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("yallalive.server", baseUrl);
        System.setProperty("instabug.surveys.url", baseUrl + "surveys");
        return baseUrl;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/client_ip")) {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            body = ("{\"device_ip\": \"" + ip + "\"}").getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = Paths.get("stubs", fileName(path));
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String fileName(String path) {
        switch (path) {
            case "/leagues":
                return "leagues.json";
            case "/channels":
                return "channels.json";
            case "/ads-19-2-18-plus":
                return "ads.json";
            case "/surveys":
                return "surveys.json";
            default:
                return "none";
        }
    }
}
