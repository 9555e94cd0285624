// Stand-in of the reseller server, for tests and the README's start command: HTTP on a loopback
// port, routing, Bearer-token checks and JSON helpers. State lives in memory (State), seeded from
// reseller-seed.json on the class path.
package com.norsano.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResellerApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One recorded mail: password resets and receipt emails. */
    public record Mail(String to, String subject, String body) {}

    interface Handler { Object handle(Call c); }

    record Route(String method, Pattern path, boolean open, Handler handler) {}

    /** A status and its body: a value to write as JSON, or (once written) the JSON text. */
    record Answer(int status, Object body) {}

    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    /** One request: path groups, query, body and the signed-in account. */
    static final class Call {
        final String[] args;
        final Map<String, String> query;
        final String body;
        String token;
        JsonObject account;

        Call(String[] args, Map<String, String> query, String body) { this.args = args; this.query = query; this.body = body; }

        String q(String name) { return query.getOrDefault(name, "").trim(); }

        int qi(String name, int def) {
            try { return Integer.parseInt(q(name)); } catch (NumberFormatException e) { return def; }
        }

        JsonObject json() {
            try { return JsonParser.parseString(body).getAsJsonObject(); } catch (RuntimeException e) { throw new Fail(400, "Dữ liệu gửi lên không hợp lệ"); }
        }
    }

    final State state;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor;

    private ResellerApiServer(int port) throws IOException {
        state = State.load();
        AccountApi.register(this);
        CatalogApi.register(this);
        ContractApi.register(this);
        ReceiptApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "reseller-stub"); t.setDaemon(true); return t; });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static ResellerApiServer start(int port) {
        try {
            return new ResellerApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // Read-only views for tests.

    public synchronized List<Mail> mails() { return new ArrayList<>(state.mails); }

    /** The account with this email (password, fullName, phone, ...), a copy; null when unknown. */
    public synchronized JsonObject account(String email) {
        JsonObject a = state.accountByEmail(email);
        return a == null ? null : a.deepCopy();
    }

    /** The stored contract: {"contract", "customer", "lineItems", "histories", "receipt"?}, a copy; null when unknown. */
    public synchronized JsonObject contract(long id) {
        JsonObject c = state.contracts.get(id);
        return c == null ? null : c.deepCopy();
    }

    public synchronized int trackingLinkCount() { return state.trackingLinks; }

    /** The push tokens sent with each logout, in order. */
    public synchronized List<String> logoutPushTokens() { return new ArrayList<>(state.pushTokens); }

    /** Removes every notification, for the notification screen's empty case. */
    public synchronized void clearNotifications() { state.notifications.clear(); }

    // Routing.

    void route(String method, String path, Handler h) { routes.add(new Route(method, Pattern.compile("/api/reseller/" + path), false, h)); }

    void open(String method, String path, Handler h) { routes.add(new Route(method, Pattern.compile("/api/reseller/" + path), true, h)); }

    private void serve(HttpExchange ex) throws IOException {
        Answer a;
        try {
            a = dispatch(ex);
        } catch (Fail f) {
            a = new Answer(f.status, GSON.toJson(message(f.getMessage())));
        } catch (RuntimeException e) {
            a = new Answer(500, GSON.toJson(message("Lỗi máy chủ: " + e)));
        }
        byte[] out = ((String) a.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(a.status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Answer dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        for (Route r : routes) {
            Matcher m = r.path.matcher(path);
            if (!r.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
            String[] args = new String[m.groupCount() + 1];
            for (int i = 0; i <= m.groupCount(); i++) args[i] = m.group(i);
            Call c = new Call(args, query, body);
            synchronized (this) {
                if (!r.open) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    c.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
                    String email = state.tokens.get(c.token);
                    if (email == null) throw new Fail(401, "Phiên đăng nhập đã hết hạn");
                    c.account = state.accountByEmail(email);
                }
                // Written out while locked, so no other call changes the state under it.
                Object result = r.handler.handle(c);
                Answer a = result instanceof Answer ? (Answer) result : new Answer(200, result);
                return new Answer(a.status, GSON.toJson(a.body));
            }
        }
        throw new Fail(404, "Không tìm thấy đường dẫn " + path);
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // JSON helpers shared by the API classes.

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /** {"content": value}, the shape the app's list readers take. */
    static JsonObject content(Object value) {
        JsonObject o = new JsonObject();
        o.add("content", value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    /** The value as text; "" when missing or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value as a whole number; 0 when missing or not a number. */
    static long n(JsonObject o, String key) {
        try { return (long) Double.parseDouble(s(o, key)); } catch (NumberFormatException e) { return 0; }
    }

    /** Sorts by a Spring-style "field,dir" sort, comparing numbers as numbers; the field is read from fields(row). */
    static void sort(List<JsonObject> rows, String sort, Function<JsonObject, JsonObject> fields) {
        if (sort.isEmpty()) return;
        String[] p = sort.split(",");
        Comparator<JsonObject> cmp = (a, b) -> {
            String x = s(fields.apply(a), p[0]), y = s(fields.apply(b), p[0]);
            try { return Double.compare(Double.parseDouble(x), Double.parseDouble(y)); } catch (NumberFormatException e) { return x.compareTo(y); }
        };
        rows.sort(p.length > 1 && p[1].equalsIgnoreCase("desc") ? cmp.reversed() : cmp);
    }

    /** A Spring-style page of rows: page is zero-based. */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        page = Math.max(0, page);
        size = Math.max(1, size);
        JsonObject o = content(rows.subList(Math.min(rows.size(), page * size), Math.min(rows.size(), (page + 1) * size)));
        o.addProperty("totalElements", rows.size());
        o.addProperty("totalPages", (rows.size() + size - 1) / size);
        o.addProperty("number", page);
        o.addProperty("size", size);
        return o;
    }
}
