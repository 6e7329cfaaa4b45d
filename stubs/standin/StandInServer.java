// Stand-in for the maker's servers (identity service, app API, billing service, older user API),
// which are not rebuilt: one small HTTP server on 127.0.0.1 that answers the endpoints the app
// calls, from what it is sent and what it stored. The start command and the tests run it and point
// settings.AppSettings at it.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

public final class StandInServer {
    /** One request as the server received it, kept for the tests to read. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange, byte[] body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            JsonElement e = JsonParser.parseString(text().isEmpty() ? "{}" : text());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** Form fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> form() {
            return parseForm(text());
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** What a handler answers. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, Object body) {
            String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
            return new Response(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response redirect(String location) {
            Response r = new Response(302, "text/plain", new byte[0]);
            r.headers.put("Location", location);
            return r;
        }
    }

    public interface Endpoint {
        Response handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    public final List<Request> received = new CopyOnWriteArrayList<>();

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free port of 127.0.0.1 with every group of endpoints registered. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        AppApiEndpoints.register(s);
        IdentityEndpoints.register(s);
        BillingEndpoints.register(s);
        UserApiEndpoints.register(s);
        s.server.createContext("/", s::dispatch);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Adds an endpoint for METHOD and a path; a path segment written ":name" matches any one
     * segment (read it with {@link #segment}).
     */
    public void route(String method, String path, Endpoint endpoint) {
        routes.put(method + " " + path, endpoint);
    }

    /** The segment of a request path at the place of ":name" in the route pattern. */
    public static String segment(Request request, int index) {
        String[] parts = request.path.split("/");
        return index < parts.length ? parts[index] : "";
    }

    private Endpoint find(String method, String path) {
        String[] got = path.split("/");
        for (Map.Entry<String, Endpoint> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            if (!key[0].equals(method)) continue;
            String[] want = key[1].split("/");
            if (want.length != got.length) continue;
            boolean same = true;
            for (int i = 0; i < want.length && same; i++) {
                same = want[i].startsWith(":") || want[i].equals(got[i]);
            }
            if (same) return e.getValue();
        }
        return null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange, readAll(exchange.getRequestBody()));
        received.add(request);
        Response response;
        Endpoint endpoint = find(request.method, request.path);
        try {
            response = endpoint == null
                    ? Response.json(404, Map.of("error", "not_found", "path", request.path))
                    : endpoint.handle(request);
        } catch (Exception e) {
            response = Response.json(500, Map.of("error", "server_error", "message", String.valueOf(e)));
        }
        response.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.getResponseHeaders().add("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        if (response.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
