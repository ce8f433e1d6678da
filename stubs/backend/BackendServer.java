// Stand-in for the app's own backend (not to be had): a small HTTP server on loopback that answers each
// request from JSON files in a data folder, in the envelope the app's response classes read, and records
// every request it gets.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers {@code METHOD /path} with the file {@code <data>/METHOD/path.json}; a path segment named
 * {@code _} in the data folder stands for any one segment ({@code GET/api/user/_.json} answers
 * {@code GET /api/user/42}), an exact segment being tried before {@code _}; a file whose first line is
 * {@code HTTP 401} answers with that status and the rest of the file. Answers set with
 * {@link #answer} come before files. A request with no answer gets
 * {@code {"code":0,"message":..,"msg":..}}, which the app shows as an error.
 */
public final class BackendServer {

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + headers + " " + body;
        }
    }

    private static final Pattern STATUS_LINE = Pattern.compile("HTTP (\\d{3})\\R");

    private final HttpServer server;
    private final File data;
    private final File log;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(File data, File log) throws IOException {
        this.data = data;
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts on a free loopback port; data may be null (answers only), log may be null (not written). */
    public static BackendServer start(File data, File log) throws IOException {
        return new BackendServer(data, log);
    }

    /** The base URL that the app is pointed at (system property app.baseUrl). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers METHOD path (segments of the path may be {@code _}) with this body, before any file. */
    public BackendServer answer(String method, String path, String json) {
        return answer(method, path, 200, json);
    }

    public BackendServer answer(String method, String path, int status, String json) {
        answers.put(method + " " + path, json);
        statuses.put(method + " " + path, status);
        return this;
    }

    /** Every request so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The newest request for METHOD path, or null. */
    public Request last(String method, String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            Request r = all.get(i);
            if (r.method.equals(method) && r.path.equals(path)) return r;
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), String.join(",", h.getValue()));
        }
        Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(), headers,
                new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        requests.add(request);
        if (log != null) {
            synchronized (this) {
                try (Writer w = new FileWriter(log, StandardCharsets.UTF_8, true)) {
                    w.write(request + "\n");
                }
            }
        }
        int status = 200;
        String key = find(method, path);
        String body;
        if (key != null) {
            body = answers.get(key);
            status = statuses.get(key);
        } else {
            File file = findFile(method, path);
            body = file == null ? null : new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Matcher statusLine = STATUS_LINE.matcher(body == null ? "" : body);
            if (statusLine.lookingAt()) {
                status = Integer.parseInt(statusLine.group(1));
                body = body.substring(statusLine.end());
            }
        }
        if (body == null) {
            String message = "后台没有此请求的数据：" + method + " " + path;
            body = "{\"code\":0,\"message\":\"" + message + "\",\"msg\":\"" + message + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String find(String method, String path) {
        String best = null;
        int bestWild = Integer.MAX_VALUE;
        for (String key : answers.keySet()) {
            int space = key.indexOf(' ');
            if (!key.substring(0, space).equals(method)) continue;
            int wild = wildcards(key.substring(space + 1).split("/"), path.split("/"));
            if (wild >= 0 && wild < bestWild) {
                best = key;
                bestWild = wild;
            }
        }
        return best;
    }

    private File findFile(String method, String path) {
        if (data == null) return null;
        String[] segments = path.replaceAll("^/+", "").split("/");
        return search(new File(data, method), segments, 0);
    }

    /** The exact segment first, then {@code _}; the last segment is a .json file. */
    private static File search(File dir, String[] segments, int i) {
        boolean last = i == segments.length - 1;
        for (String name : new String[]{segments[i], "_"}) {
            File f = new File(dir, last ? name + ".json" : name);
            if (last ? f.isFile() : f.isDirectory()) {
                File found = last ? f : search(f, segments, i + 1);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int wildcards(String[] pattern, String[] path) {
        if (pattern.length != path.length) return -1;
        int wild = 0;
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].equals("_")) wild++;
            else if (!pattern[i].equals(path[i])) return -1;
        }
        return wild;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
