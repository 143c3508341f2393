// Stand-in for Mojang's session server on localhost: the profiles given by name, 204 for other UUIDs.
// main(<file of "uuid name" lines>, <port>) serves that file.
package mojang;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

public class SessionServer {

    public static HttpServer start(int port, Map<String, String> profiles) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/session/minecraft/profile/", exchange -> {
            String id = exchange.getRequestURI().getPath().replaceFirst(".*/", "");
            if(profiles.containsKey(id)) {
                // The body holds only id and name, unlike Mojang's session server, whose profile
                // also carries a properties list with the skin textures.
                byte[] body = new Gson().toJson(Map.of("id", id, "name", profiles.get(id))).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(204, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> profiles = new HashMap<>();
        for(String line : Files.readAllLines(Path.of(args[0]))) {
            String[] parts = line.split(" ");
            if(parts.length == 2)
                profiles.put(parts[0].replace("-", ""), parts[1]);
        }
        System.out.println("Session server on port " + start(Integer.parseInt(args[1]), profiles).getAddress().getPort());
    }
}
