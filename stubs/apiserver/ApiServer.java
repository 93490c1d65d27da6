// Stand-in for the app's API server: serves every ApiService call and the stored files on loopback.
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    public static final int DEFAULT_PORT = 8089;
    /** The two trailing segments every path of the app ends with. */
    private static final String SUFFIX = "/YOUR_API_KEY/YOUR_API_SECRET/";
    /** Method and path of each call; {x} segments become parameters. */
    private static final String[] ROUTES = {
            "POST image/upload", "POST user/token", "POST user/register", "POST user/edit",
            "POST status/add/share", "POST status/delete", "POST report/add", "POST status/add/view",
            "POST status/add/like", "POST status/delete/like", "POST video/add/like", "POST video/delete/like",
            "GET version/check/v2/{code}/{user}", "GET user/get/{user}/{me}", "GET user/follow/{user}/{follower}/{key}",
            "GET user/followers/{user}", "GET user/followings/{user}", "GET first/{language}",
            "GET status/all/{page}/{order}/{language}", "GET status/by/user/{page}/{order}/{language}/{user}",
            "GET status/by/me/{page}/{user}", "GET video/all/{page}"};

    private static ApiServer instance;
    private final HttpServer http;
    private final Store store;
    private final Gson gson = new Gson();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = Store.load("http://127.0.0.1:" + port + "/files/");
        http.createContext("/api/", this::handleApi);
        http.createContext("/files/", this::handleFile);
    }

    /** Serves on the port given (default 8089) until the process is stopped. */
    public static void main(String[] args) {
        launch(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, false);
        System.out.println("API server on http://127.0.0.1:" + instance.http.getAddress().getPort() + "/api/");
    }

    /**
     * Starts the server on the default port once per JVM, on daemon threads so it never keeps the
     * JVM alive. Returns null when another class loader of this JVM (a Robolectric sandbox, say)
     * already serves the port; the app reaches that one the same way.
     */
    public static ApiServer ensureStarted() {
        return launch(DEFAULT_PORT, true);
    }

    private static synchronized ApiServer launch(int port, boolean daemon) {
        String mark = "apiserver.port." + port;
        if (instance == null && System.getProperty(mark) == null) {
            try {
                instance = new ApiServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The dispatcher thread takes the daemon state of the thread that starts it.
            Thread starter = new Thread(instance.http::start);
            starter.setDaemon(daemon);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            System.setProperty(mark, "started");
        }
        return instance;
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        try {
            String path = exchange.getRequestURI().getRawPath().substring("/api/".length() - 1);
            if (!path.endsWith(SUFFIX)) {
                throw new Store.Fail(404, "Caminho desconhecido");
            }
            Map<String, String> params = new HashMap<>();
            String route = route(exchange.getRequestMethod(), path.substring(1, path.length() - SUFFIX.length()), params);
            Store.Upload file = readBody(exchange, params);
            synchronized (store) {
                answer = call(route, params, file);
            }
            if (answer instanceof Map && ((Map<?, ?>) answer).get("code") instanceof Integer) {
                code = (Integer) ((Map<?, ?>) answer).get("code");
            }
        } catch (Store.Fail fail) {
            code = fail.code;
            answer = Store.answer(fail.code, fail.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            answer = Store.answer(500, String.valueOf(e));
        }
        send(exchange, code, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Object call(String route, Map<String, String> p, Store.Upload file) {
        switch (route) {
            case "POST image/upload":
                return store.upload(file, number(p, "id"), text(p, "key"), text(p, "title"), text(p, "language"));
            case "POST user/token":
                return store.loginWithToken(number(p, "user"), text(p, "key"), text(p, "token_f"), text(p, "name"));
            case "POST user/register":
                return store.register(text(p, "name"), text(p, "username"), text(p, "type"), text(p, "image"));
            case "POST user/edit":
                return store.editUser(file, number(p, "user"), text(p, "key"), text(p, "name"), text(p, "email"),
                        text(p, "facebook"), text(p, "twitter"), text(p, "instagram"));
            case "POST status/add/share":
                return store.share(number(p, "id"), number(p, "user"), text(p, "key"));
            case "POST status/delete":
                return store.deleteStatus(number(p, "id"), number(p, "user"), text(p, "key"));
            case "POST report/add":
                return store.report(number(p, "status"), text(p, "message"));
            case "POST status/add/view":
                return store.view(text(p, "id"), number(p, "user"), text(p, "key"));
            case "POST status/add/like":
            case "POST video/add/like":
                return store.like(number(p, "id"), 1);
            case "POST status/delete/like":
            case "POST video/delete/like":
                return store.like(number(p, "id"), -1);
            case "GET version/check/v2/{code}/{user}":
                return store.checkVersion(number(p, "code"), number(p, "user"));
            case "GET user/get/{user}/{me}":
                return store.getUser(number(p, "user"), number(p, "me"));
            case "GET user/follow/{user}/{follower}/{key}":
                return store.follow(number(p, "user"), number(p, "follower"), text(p, "key"));
            case "GET user/followers/{user}":
                return store.followers(number(p, "user"));
            case "GET user/followings/{user}":
                return store.followings(number(p, "user"));
            case "GET first/{language}":
                return Map.of("phrases", store.list("image", null, text(p, "language"), "id", 0));
            case "GET status/all/{page}/{order}/{language}":
                return store.list("image", null, text(p, "language"), text(p, "order"), number(p, "page"));
            case "GET status/by/user/{page}/{order}/{language}/{user}":
                return store.list("image", number(p, "user"), text(p, "language"), text(p, "order"), number(p, "page"));
            case "GET status/by/me/{page}/{user}":
                return store.list("image", number(p, "user"), null, "id", number(p, "page"));
            default: // GET video/all/{page}
                return store.list("video", null, null, "id", number(p, "page"));
        }
    }

    /** Finds the route of a method and path, putting its {x} segments into params. */
    private static String route(String method, String path, Map<String, String> params) {
        String[] segments = path.split("/", -1);
        for (String route : ROUTES) {
            String[] parts = route.substring(route.indexOf(' ') + 1).split("/");
            if (!route.startsWith(method + " ") || parts.length != segments.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                String value = URLDecoder.decode(segments[i].replace("+", "%2B"), StandardCharsets.UTF_8);
                if (parts[i].startsWith("{")) {
                    found.put(parts[i].substring(1, parts[i].length() - 1), value);
                } else {
                    match = parts[i].equals(value);
                }
            }
            if (match) {
                params.putAll(found);
                return route;
            }
        }
        throw new Store.Fail(404, "Caminho desconhecido");
    }

    /**
     * Puts form fields and multipart text parts into params and returns the file part, if any.
     * Retrofit with only the Gson converter sends text parts as JSON strings ("abc"): the quotes
     * are taken off.
     */
    private Store.Upload readBody(HttpExchange exchange, Map<String, String> params) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String field : new String(body, StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2) {
                    params.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
                }
            }
        }
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/form-data") || !boundary.find()) {
            return null;
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Store.Upload file = null;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 2 <= body.length && body[at + delimiter.length] != '-') {
            int headStart = at + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (filename.find()) {
                file = new Store.Upload(filename.group(1), content);
            } else if (name.find()) {
                String value = new String(content, StandardCharsets.UTF_8);
                params.put(name.group(1), value.startsWith("\"") ? gson.fromJson(value, String.class) : value);
            }
            at = next;
        }
        return file;
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = store.file(name);
        if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String ext = name.substring(name.lastIndexOf('.') + 1);
            send(exchange, 200, ext.equals("mp4") ? "video/mp4" : "image/" + (ext.equals("jpg") ? "jpeg" : ext), bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String text(Map<String, String> params, String key) {
        return params.getOrDefault(key, "");
    }

    private static int number(Map<String, String> params, String key) {
        try {
            return Integer.parseInt(text(params, key).trim());
        } catch (NumberFormatException e) {
            throw new Store.Fail(400, "Número inválido em " + key);
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        for (int i = Math.max(0, from); i + target.length <= data.length; i++) {
            int j = 0;
            while (j < target.length && data[i + j] == target[j]) {
                j++;
            }
            if (j == target.length) {
                return i;
            }
        }
        return -1;
    }
}
