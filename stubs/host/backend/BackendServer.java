// Stand-in for the app's backend servers: request /a/b?q (any method) -> <data folder>/a/b?q.json, else /a/b.json, else 404.
// The body of the last request to each path is kept in lastBodies, for tests that check what the app sent.
// Run: java backend.BackendServer <data folder> <port>  (on 127.0.0.1; port 0 takes a free one)
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    public static final Map<String, String> lastBodies = new ConcurrentHashMap<>();

    public static HttpServer start(final File dataFolder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, dataFolder));
        server.start();
        return server;
    }

    public static File fileFor(File dataFolder, String path) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return new File(dataFolder, p + ".json");
    }

    private static void answer(HttpExchange exchange, File dataFolder) throws IOException {
        lastBodies.put(exchange.getRequestURI().getPath(), new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        File file = fileFor(dataFolder, exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
        if (!file.isFile()) {
            file = fileFor(dataFolder, exchange.getRequestURI().getPath());
        }
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        // No charset, as the app expects of its servers: Volley then reads Latin-1 and the app converts regional text itself.
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
