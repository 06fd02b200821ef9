package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad server, which is not part of this project: it answers a request for /NAME
 * with the file NAME of the folder it serves (404 when there is none), and prints and keeps each
 * request's method, path and body. Run: java -cp target/classes adserver.AdServer PORT FOLDER
 */
public class AdServer {

    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    public AdServer(int port, final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String request = exchange.getRequestMethod() + " " + path + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(request);
            requests.add(request);
            File file = new File(folder, path.substring(1));
            if (file.isFile()) {
                byte[] data = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new AdServer(Integer.parseInt(args[0]), new File(args[1]));
    }
}
