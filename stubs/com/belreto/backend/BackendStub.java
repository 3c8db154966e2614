/*
 * Stand-in for the app's REST backend, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers each endpoint ApiClient calls from a JSON store. What the
 * app posts is stored; what it asks for is computed from the store. Sign-in checks the stored
 * credentials, and since licences stay in force a right password is answered "no licence" (403).
 * Payments answer as a billing stand-in: declined, unless approvePayments(true) is called.
 * Microsoft Graph's calendar (GET v1.0/me/calendar/events) answers the store's calendarEvents.
 * Run: java -cp target/classes:<gson jar> com.belreto.backend.BackendStub [port] [seed.json]
 */
package com.belreto.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class BackendStub {
    public static final String SEED = "stubs/com/belreto/backend/seed.json";

    private final HttpServer server;
    private final JsonObject store;
    private boolean approvePayments;
    private int sequence;

    private BackendStub(int port, JsonObject store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the given port (0: a free one) with the store read from the seed file. */
    public static BackendStub start(int port, File seed) throws IOException {
        String json = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        return new BackendStub(port, JsonParser.parseString(json).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, new File(args.length > 1 ? args[1] : SEED));
        System.out.println("Backend stand-in at http://127.0.0.1:" + stub.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void approvePayments(boolean approve) {
        approvePayments = approve;
    }

    /** A collection of the store, created empty when missing. */
    public synchronized JsonArray collection(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        Object[] reply;
        synchronized (this) {
            reply = answer(exchange.getRequestMethod(), path.split("/"), query, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        }
        byte[] bytes = new Gson().toJson((JsonElement) reply[1]).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders((Integer) reply[0], bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object[] ok(JsonElement json) {
        return new Object[]{200, json};
    }

    private static Object[] error(int status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        return new Object[]{status, json};
    }

    /** The first element of a collection whose field has the given value, or null. */
    private JsonObject find(String name, String field, String value) {
        for (JsonElement e : collection(name)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray filter(String name, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : collection(name)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private Object[] answer(String method, String[] path, Map<String, String> query, JsonObject body) {
        String route = method + " " + path[0] + (path.length > 1 ? "/" + path[1] : "");
        String last = path[path.length - 1];
        JsonObject user = find("users", "email", text(body, "email"));
        switch (route) {
            case "POST auth/login":
                if (user == null || !text(user, "password").equals(text(body, "password"))) {
                    return error(401, "Usuario o contraseña incorrectos");
                }
                return error(403, "No se encontró una licencia vigente");
            case "PUT auth/status":
                if (user == null) {
                    return error(404, "Usuario no encontrado");
                }
                user.add("loggedIn", body.get("loggedIn"));
                return ok(new JsonObject());
            case "GET news/banners":
                return ok(collection("banners"));
            case "GET news":
                return ok(filter("news", "newsLevel", query.get("level")));
            case "GET controls":
                return ok(filter("controls", "date", query.get("date")));
            case "POST messages":
                body.addProperty("messageId", text(body, "from") + "." + (collection("messages").size() + 1));
                body.addProperty("delivered", false);
                collection("messages").add(body);
                return ok(body);
            case "POST password/request":
            case "POST password/request-email":
                if (user == null) {
                    return error(404, "Usuario no encontrado");
                }
                user.addProperty("passCode", String.valueOf(100000 + ++sequence));
                return ok(new JsonObject());
            case "POST password/validate":
                if (user == null || !text(user, "passCode").equals(text(body, "code"))) {
                    return error(400, "Código incorrecto");
                }
                user.add("password", body.get("password"));
                user.remove("passCode");
                return ok(new JsonObject());
            default:
                break;
        }
        if (method.equals("GET") && path[0].equals("licenses")) {
            // The licence stand-in grants no app licence: a user's stored modules, never the app's (82)
            JsonArray modules = new JsonArray();
            for (JsonElement e : filter("licenseModules", "email", path[1])) {
                if (e.getAsJsonObject().get("id").getAsInt() != 82) {
                    modules.add(e);
                }
            }
            return ok(modules);
        }
        if (path[0].startsWith("payments")) {
            return payment(path.length > 1 ? path[1] : "", body);
        }
        if (last.equals("inbox")) {
            JsonArray messages = new JsonArray();
            for (JsonElement e : collection("messages")) {
                if (!e.getAsJsonObject().get("delivered").getAsBoolean()) {
                    e.getAsJsonObject().addProperty("delivered", true);
                    messages.add(e);
                }
            }
            JsonObject inbox = new JsonObject();
            inbox.add("messages", messages);
            return ok(inbox);
        }
        if (last.equals("discount")) {
            JsonObject billing = find("billing", "activityId", query.get("activityId"));
            if (billing == null) {
                return error(404, "Sin datos");
            }
            return ok(JsonParser.parseString(String.valueOf(billing.get("amount").getAsDouble() - billing.get("discount").getAsDouble())));
        }
        if (method.equals("GET") && (path[0].equals("monarch") || path[0].equals("orders"))) {
            JsonObject found = find(path[0], "id", last);
            return found == null ? error(404, "Sin datos") : ok(found.get("data"));
        }
        if (method.equals("POST") && path[0].equals("devices")) {
            JsonObject device = find("devices", "id", path[1]);
            if (device == null || !device.getAsJsonArray("users").contains(body.get("userId"))) {
                return error(403, "Sin acceso");
            }
            collection("openings").add(body);
            return ok(new JsonObject());
        }
        // Answers with every stored calendar event under value and ignores the query string and
        // any Authorization header. Microsoft Graph itself requires a bearer token and returns
        // events in pages, adding an @odata.nextLink when more events remain.
        if (method.equals("GET") && String.join("/", path).equals("v1.0/me/calendar/events")) {
            JsonObject events = new JsonObject();
            events.add("value", collection("calendarEvents"));
            return ok(events);
        }
        // Any other endpoint: posts are stored under the path's first part; gets read them back
        if (method.equals("GET")) {
            if (path.length > 1) {
                JsonObject found = find(path[0], "id", last);
                return found == null ? error(404, "Sin datos") : ok(found);
            }
            return ok(collection(path[0]));
        }
        body.addProperty("path", String.join("/", path));
        body.add("query", new Gson().toJsonTree(query));
        collection(path[0]).add(body);
        return ok(body);
    }

    /** The billing stand-in: declined unless a test approved payments. */
    private Object[] payment(String operation, JsonObject body) {
        if (!approvePayments) {
            if (operation.equals("pay")) {
                JsonObject declined = new JsonObject();
                declined.addProperty("message", "Transacción declinada");
                return ok(declined);
            }
            return error(402, "Pago rechazado");
        }
        int n = ++sequence;
        JsonObject reply = new JsonObject();
        switch (operation) {
            case "token":
                reply.addProperty("access_token", "token-" + n);
                break;
            case "process":
                reply.addProperty("amount", body.get("total").getAsDouble());
                reply.addProperty("tax", Math.round(body.get("total").getAsDouble() * 16) / 116.0);
                reply.add("items", JsonParser.parseString("[{\"id\":\"" + text(body, "transactionId") + "\"}]"));
                break;
            case "status":
                reply.addProperty("message", "Venta aprobada");
                break;
            case "charge":
                collection("charges").add(body);
                break;
            default:
                reply.addProperty("message", "Cargo exitoso");
                reply.addProperty("transactionIdentifier", "tx-" + n);
                reply.add("messageObject", JsonParser.parseString("{\"amount\":\"" + text(body, "amount") + "\",\"authorizationCode\":\"A" + n + "\",\"traceNumber\":\"T" + n + "\",\"cardDigits\":\"0000\"}"));
                reply.add("card", JsonParser.parseString("{\"number\":\"4000000000000000\",\"expiry\":\"12/30\",\"brand\":\"VISA\"}"));
                reply.add("affiliation", JsonParser.parseString("{\"terminalId\":\"T1\",\"merchantName\":\"Comercio\",\"address\":\"\",\"phone\":\"\"}"));
                collection("transactions").add(reply);
        }
        return ok(reply);
    }
}
