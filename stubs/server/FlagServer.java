// Stand-in for the app's flag server: lists the pictures of a folder as {"dir":[{"file":...}]} and serves them on 127.0.0.1.
// Usage: FlagServer FOLDER [PORT]; the app reads its address from -Dflags.baseUrl=http://127.0.0.1:PORT/
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class FlagServer {

    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/")) {
                StringBuilder json = new StringBuilder("{\"dir\":[");
                String[] names = folder.list((d, n) -> n.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp|bmp)"));
                if (names == null) names = new String[0];
                Arrays.sort(names);
                for (int i = 0; i < names.length; i++) {
                    json.append(i > 0 ? "," : "").append("{\"file\":\"").append(names[i].replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
                }
                send(exchange, 200, json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(folder, new File(path).getName());
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            }
        });
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Flag server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
