/*
 * Runs a local HTTP server that answers every request with 403 and points the antivirus.cloud.url
 * system property at it; callers must stop the server themselves.
 */
package antivirusjobs;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Stands in for the engine maker's cloud on this machine, where "antivirus.cloud.url" points: its API key check is a
 * licence check, so it always refuses (403, which the SDK takes as an invalid key) and the cloud gives no verdict.
 */
final class Cloud {
    private Cloud() {
    }

    static HttpServer start() throws IOException {
        // Port 0 lets the system pick a free port, read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The body is drained before the bodyless 403 (length -1) is sent.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("antivirus.cloud.url", "http://localhost:" + server.getAddress().getPort() + "/");
        return server;
    }
}
