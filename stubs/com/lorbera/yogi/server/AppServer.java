// Stand-in for the app's server: it answers GET and POST for a path with the file of that path in
// its data folder (stubs/data unless it is given another), and 404 when there is none.
// Start it from the project's root: java stubs/com/lorbera/yogi/server/AppServer.java [data folder]
package com.lorbera.yogi.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppServer {
    /** The port of Constant.BASE_URL. */
    public static final int PORT = 18080;

    public static HttpServer start(final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Path file = data.resolve(exchange.getRequestURI().getPath().substring(1));
                if (Files.isRegularFile(file)) {
                    byte[] body = Files.readAllBytes(file);
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/data"));
        System.out.println("Serving on http://localhost:" + PORT + "/");
    }
}
