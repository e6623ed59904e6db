// Stand-in for the app's own server, which can't be had here: a plain HTTP server on loopback
// that answers the app's GET requests (path under /personalstat/, argument in ?json=) from what
// it holds in memory. Each group of endpoints registers its handlers from its own class.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class StatServer {
    /** Answers one request: the decoded query parameters in, the body out. */
    public interface Endpoint {
        byte[] answer(Map<String, String> query) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

    private StatServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server with every endpoint group on the given port (0 picks a free one). */
    public static StatServer start(int port) throws IOException {
        StatServer server = new StatServer(port);
        AccountEndpoints.register(server);
        SettingEndpoints.register(server);
        MedalEndpoints.register(server);
        UploadEndpoints.register(server);
        server.http.start();
        return server;
    }

    /** The base the app's StoragePaths.serverUrl takes, ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void register(String name, Endpoint endpoint) {
        endpoints.put("/personalstat/" + name, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath().replace("//", "/"));
        byte[] body;
        int status = 200;
        try {
            body = endpoint == null ? null : endpoint.answer(query(exchange.getRequestURI().getRawQuery()));
        } catch (Exception e) {
            body = String.valueOf(e).getBytes("UTF-8");
            status = 500;
        }
        if (body == null) {
            body = "Not Found".getBytes("UTF-8");
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    values.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
                }
            }
        }
        return values;
    }
}
