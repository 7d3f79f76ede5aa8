/*
 * Stand-in for the server that the app fetches its promoted apps from: it serves the files of
 * stubs/server (applist.json, icon.png) on this machine's loopback, with ${base} in applist.json
 * replaced by its own address, so that the entries' icons point back at it.
 */
package appserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppListServer {
    private static final Path FOLDER = Paths.get("stubs", "server");
    private final HttpServer server;

    /** Starts serving on the given port of 127.0.0.1; port 0 takes a free one. */
    public AppListServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = FOLDER.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            byte[] body;
            if (!file.startsWith(FOLDER) || !Files.isRegularFile(file) || file.toString().endsWith(".java")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file);
            if (file.toString().endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("${base}", base())
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** http://127.0.0.1:port/ */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
