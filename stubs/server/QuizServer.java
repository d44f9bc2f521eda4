// Stand-in for the quiz app's backend server (the real one can't be had): a small in-process HTTP
// server on 127.0.0.1 that answers every POST path the app's callers use, from stubs/server/seed.json
// and per-user state kept in memory while it runs. Not the real backend.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QuizServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Function<Call, JsonObject>> routes = new HashMap<>();

    private QuizServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        AccountApi.register(routes);
        ContentApi.register(routes);
        ExamApi.register(routes);
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one). */
    public static QuizServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        QuizServer server = new QuizServer(http, new Store());
        http.createContext("/api/", server::handle);
        // Requests run on daemon threads; the server's own dispatcher thread is not a daemon, which
        // keeps main() serving until stop().
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "quiz-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    /** Port from the first argument, else the quizyshow.server.port property, else 8080. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("quizyshow.server.port", "8080"));
        System.out.println(start(port).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    // State for tests to check: snapshots of the lists, holding the live objects.

    public Store.User user(String email) {
        synchronized (store) {
            return store.userByEmail(email);
        }
    }

    public List<Store.Exam> exams() {
        return snapshot(store.exams.values());
    }

    public List<Store.Group> groups() {
        return snapshot(store.groups.values());
    }

    public List<Store.Score> scores() {
        return snapshot(store.scores);
    }

    public List<Store.Challenge> challenges() {
        return snapshot(store.challenges.values());
    }

    /** Every POST that reached the server, oldest first. */
    public List<Store.Request> requests() {
        return snapshot(store.requests);
    }

    /** The seed's notices, shaped as FCM data, for a push stand-in or a test to send. */
    public List<JsonObject> notices() {
        return snapshot(store.notices.values());
    }

    private <T> List<T> snapshot(Collection<T> items) {
        synchronized (store) {
            return new ArrayList<>(items);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] file;
                synchronized (store) {
                    file = file(path);
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream", file);
                }
                return;
            }
            JsonObject answer;
            synchronized (store) {
                answer = answer(path, ex, body);
            }
            // The app turns any non-2xx reply into a generic error screen, so refusals go out as 200.
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String path, HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        JsonElement json = null;
        String text = new String(body, StandardCharsets.UTF_8);
        Function<Call, JsonObject> route = routes.get(path);
        Store.User user = null;
        try {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                readForm(text, form);
            } else if (type.startsWith("multipart/form-data")) {
                readMultipart(type, body, form, files);
            } else if (type.startsWith("application/json") && !text.isBlank()) {
                try {
                    json = JsonParser.parseString(text);
                } catch (JsonParseException e) {
                    throw new Refused(10, "bad JSON body");
                }
            }
            if (!"sign-up".equals(path)) {
                user = store.caller(ex.getRequestHeaders().getFirst("Authorization"));
            }
            store.requests.add(new Store.Request(path, user == null ? "" : user.id, form, json == null ? "" : text));
            if (route == null) {
                throw new Refused(1);
            }
            return route.apply(new Call(this, store, path, user, form, json, files));
        } catch (Refused r) {
            return envelope(false, r.code, r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(false, 1, String.valueOf(e));
        }
    }

    /** The reply every POST gets: status, the app's status code, a message and a content object to fill. */
    private static JsonObject envelope(boolean status, int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("status_code", code);
        answer.addProperty("message", message);
        answer.add("content", new JsonObject());
        return answer;
    }

    /**
     * GET <base>files/<name>: the seed's PDF files and users' uploaded images. A seed book whose
     * file is not in stubs/server (past-papers.pdf) answers 404, which the app meets as a failed
     * download.
     */
    private byte[] file(String path) throws IOException {
        if (path.startsWith("files/avatar/")) {
            Store.User user = store.users.get(path.substring("files/avatar/".length()));
            return user == null ? null : user.image;
        }
        String name = path.startsWith("files/") ? path.substring("files/".length()) : "";
        for (JsonObject pdf : store.pdfs.values()) {
            if (pdf.get("file").getAsString().equals(name)) {
                try {
                    return resource(name);
                } catch (NoSuchFileException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** A file of stubs/server from the classpath, or from the working directory when run from the checkout. */
    static byte[] resource(String name) throws IOException {
        try (InputStream in = QuizServer.class.getResourceAsStream("/server/" + name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        return Files.readAllBytes(Paths.get("stubs", "server", name));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readForm(String text, Map<String, String> form) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body; parts with a filename go to files, the rest to form. */
    private static void readMultipart(String type, byte[] body, Map<String, String> form, Map<String, byte[]> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps every byte to one char, so file bytes survive the string split unchanged.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerParam(headers, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headerParam(headers, "filename") != null) {
                files.put(name, bytes);
            } else {
                form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** One request as the handlers see it: the caller, the form keys, a JSON body or uploaded files. */
    static final class Call {
        final QuizServer server;
        final Store store;
        final String path;
        final Store.User user;
        final Map<String, String> form;
        final JsonElement json;
        final Map<String, byte[]> files;

        Call(QuizServer server, Store store, String path, Store.User user, Map<String, String> form, JsonElement json, Map<String, byte[]> files) {
            this.server = server;
            this.store = store;
            this.path = path;
            this.user = user;
            this.form = form;
            this.json = json;
            this.files = files;
        }

        /** A form value, "" when absent. */
        String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value.trim();
        }

        /** A form value that must be there and not blank, else the app's "invalid inputs" code. */
        String need(String key) {
            String value = get(key);
            if (value.isEmpty()) {
                throw new Refused(10, "missing " + key);
            }
            return value;
        }

        int num(String key) {
            return Store.toInt(get(key));
        }

        String baseUrl() {
            return server.baseUrl();
        }

        /** True when the request's search is blank or one of the texts contains it. */
        boolean found(String... texts) {
            String search = get("search").toLowerCase();
            for (String text : texts) {
                if (text.toLowerCase().contains(search)) {
                    return true;
                }
            }
            return false;
        }

        /** The offset/limit slice of a list (limit 0 means all); total_count is the whole list. */
        JsonArray page(List<JsonObject> items, JsonObject answer) {
            answer.addProperty("total_count", items.size());
            int from = Math.max(0, Math.min(num("offset"), items.size()));
            int to = num("limit") > 0 ? Math.min(items.size(), from + num("limit")) : items.size();
            JsonArray slice = new JsonArray();
            for (JsonObject item : items.subList(from, to)) {
                slice.add(item);
            }
            return slice;
        }

        /** A successful envelope with an empty content object to fill. */
        JsonObject ok() {
            return envelope(true, 0, "");
        }
    }

    /** Thrown by a handler to answer status false with one of the app's status codes. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code) {
            this(code, "request failed");
        }

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
