/*
 * Stand-in for the school's web API (a small working replacement, not the real server): plain
 * REST paths under /api/, answered from a JSON data file that is loaded into memory, where joins,
 * subscriptions and answers are kept while it runs. Each part of the app's API registers its
 * routes in register(); a route that matches nothing answers 404 with an error body.
 *
 * Run: java ... com.weldemex.schoolserver.SchoolServer PORT DATA_FILE
 */
package com.weldemex.schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchoolServer {

    /** What a route gets: the path's groups, the query, the form or JSON body, and the data. */
    public static class Request {
        public Matcher path;
        public Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public JsonObject data;

        public int pathInt(int group) {
            return Integer.parseInt(path.group(group));
        }
    }

    public interface Handler {
        JsonElement handle(Request request);
    }

    /** Thrown by a handler to answer with an error status and body. */
    public static class ApiError extends RuntimeException {
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.handler = handler;
        }
    }

    private final List<Route> mRoutes = new ArrayList<>();
    private final JsonObject mData;
    private final HttpServer mServer;

    public SchoolServer(int port, String dataFile) throws IOException {
        mData = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        register();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/api/", this::serve);
    }

    private void register() {
        route("GET", "course_sets/(\\d+)/courses", r -> find(r.data.getAsJsonArray("courseSets"), r.pathInt(1)).get("courses"));
        DiscoverRoutes.register(this);
        OfflineCourseRoutes.register(this);
        CategoryRoutes.register(this);
        QuestionMarkerRoutes.register(this);
    }

    public void route(String method, String pattern, Handler handler) {
        mRoutes.add(new Route(method, pattern, handler));
    }

    /** The object with that id in the array; a missing one answers 404. */
    public static JsonObject find(JsonArray array, int id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(404, "not found: " + id);
    }

    public static SchoolServer start(int port, String dataFile) throws IOException {
        SchoolServer server = new SchoolServer(port, dataFile);
        server.mServer.start();
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        int status = 200;
        JsonElement answer;
        try {
            answer = dispatch(exchange, path);
        } catch (ApiError e) {
            status = e.status;
            answer = error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(500, String.valueOf(e));
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement dispatch(HttpExchange exchange, String path) throws IOException {
        for (Route route : mRoutes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                Request request = new Request();
                request.path = matcher;
                request.data = mData;
                parseForm(exchange.getRequestURI().getRawQuery(), request.query);
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (body.trim().startsWith("{")) {
                    request.body = JsonParser.parseString(body).getAsJsonObject();
                } else {
                    Map<String, String> form = new HashMap<>();
                    parseForm(body, form);
                    form.forEach(request.body::addProperty);
                }
                synchronized (mData) {
                    return route.handler.handle(request);
                }
            }
        }
        throw new ApiError(404, "no such path: " + path);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.add("error", inner);
        return error;
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("School server on http://127.0.0.1:" + server.getPort() + "/api/");
    }
}
