// Stand-in for the web site www.studio.example, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers a GET with the file at the request's path under FOLDER, and 404 where
// there is none. The program reaches it through the JVM's proxy settings (http.proxyHost and
// http.proxyPort), so requests arrive as absolute URLs; only their path part is used.
// Start: java stubs/StudioSite.java PORT FOLDER
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class StudioSite {
    public static void main(String[] args) throws Exception {
        Path folder = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve("." + exchange.getRequestURI().getPath()).normalize();
            boolean found = exchange.getRequestMethod().equals("GET") && file.startsWith(folder) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "Not found".getBytes();
            String type = Files.probeContentType(file);
            if(found && type != null){
                exchange.getResponseHeaders().set("Content-Type", type);
            }
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("StudioSite serving " + folder + " on 127.0.0.1:" + args[0]);
    }
}
