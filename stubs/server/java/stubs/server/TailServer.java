package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Tail DMP collectors (tailtarget.com), which cannot be had: on 127.0.0.1 it keeps
 * every body the SDK posts, in order, and answers as the SDK's tasks read the answer. The SDK's
 * endpoints reach it through the `sydaro.tail` setting (TailEndpoint), their paths kept:
 *   https://t.tailtarget.com/mobile?v=3&accountID=..[&config=1]  the device row (TAsyncSendALLJSON)
 *   https://e.tailtarget.com/sdk?accountID=..                     the SDK's error log (TAsyncSendLogsJSON)
 *   the events (TAsyncSendEvents, on /mobile) and client data (TAsyncGetClientData, /api/v2/dmp).
 * A config request (config=1) is answered with the config the SDK keeps in its device row: the time
 * until which it holds (timeToLive, six hours on, the SDK's send period) and Wi-Fi-only sending off;
 * any other post with an empty JSON object. setStatus makes it answer every post with an error.
 */
public final class TailServer {

    /** One post as it came: path, query and body. */
    public static final class Post {
        public final String path;
        public final String query;
        public final String body;

        Post(String path, String query, String body) {
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private static final long CONFIG_TTL_MS = 6 * 60 * 60 * 1000L;

    private final HttpServer http;
    private final List<Post> posts = Collections.synchronizedList(new ArrayList<>());
    private volatile int status = 200;
    private volatile boolean log;

    private TailServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with nothing posted. */
    public static TailServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            TailServer server = new TailServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("tail stand-in: cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** What was posted so far, in order. */
    public List<Post> posts() {
        synchronized (posts) {
            return new ArrayList<>(posts);
        }
    }

    /** The status every post is answered with (200 unless a test sets a failure). */
    public void setStatus(int status) { this.status = status; }

    /** Prints each post (method, path, status and body) as it comes. */
    public void setLog(boolean log) { this.log = log; }

    private void handle(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        int answer = "POST".equals(ex.getRequestMethod()) ? status : 405;
        if (answer == 200) posts.add(new Post(path, query, body));
        if (log) {
            System.out.println(ex.getRequestMethod() + " " + path + (query.isEmpty() ? "" : "?" + query) + " -> " + answer
                    + " (Tail stand-in) " + body);
        }
        String reply = answer != 200 ? "error"
                : ("&" + query).contains("&config=1")
                ? "{\"timeToLive\":\"" + (System.currentTimeMillis() + CONFIG_TTL_MS) + "\",\"sendDataWifiOnly\":\"0\"}"
                : "{}";
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(answer, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
