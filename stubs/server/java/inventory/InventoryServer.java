// A stand-in for the app's inventory HTTP server, used by the app's tests (started in-process) and by
// the start command (main). It is NOT part of the app. It serves the app's API from seed.json,
// keeping all state in memory: every start() gets a fresh copy of the seed.
package inventory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class InventoryServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final Set<String> GET_ENDPOINTS = Set.of("getOffices", "getRooms", "getPlaces", "getProducts");
    private static final Set<String> POST_ENDPOINTS = Set.of("login", "checkAuth", "getSearchedProducts",
            "getDeficitProducts", "getSurplusProducts", "saveScan", "addRFID", "updateProductRfid",
            "uploadProductPhoto");

    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private volatile boolean logRequests;

    // In-memory state, guarded by "this". Products carry two internal fields, "home_from"
    // ("room" or "office", absent when homeless) and "home_id", which are never served.
    private final Map<String, String> users = new HashMap<>();
    private final List<JsonObject> offices = new ArrayList<>();
    private final List<JsonObject> rooms = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();
    private final List<JsonObject> scans = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, Integer> uploadCounts = new HashMap<>();

    private InventoryServer(Path seedFile, int port) throws IOException {
        loadSeed(seedFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "inventory-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Loads the seed (system property "inventory.seed", else "stubs/server/seed.json" relative to the
     *  working dir; photos dir beside the seed file) and listens on 127.0.0.1:port (0 = any free port). */
    public static InventoryServer start(int port) throws IOException {
        Path seed = Paths.get(System.getProperty("inventory.seed", "stubs/server/seed.json"));
        InventoryServer server = new InventoryServer(seed, port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Stops at once and frees the port. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The product as the API serves it, or null. */
    public synchronized JsonObject product(int id) {
        JsonObject p = findProduct(id);
        return p == null ? null : productJson(p);
    }

    /** Scans stored by saveScan, each {"from","id","codes":[...]}, oldest first. */
    public synchronized List<JsonObject> scans() {
        return scans.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** Bytes of a served photo ("photos/red.png", "uploads/3_1.jpg"), or null. */
    public synchronized byte[] file(String path) {
        byte[] bytes = files.get(path);
        return bytes == null ? null : bytes.clone();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        InventoryServer server = start(port);
        server.logRequests = true;
        System.out.println(server.baseUrl());
        Thread.currentThread().join(); // runs until killed
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed(Path seedFile) throws IOException {
        JsonObject seed = GSON.fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(str(u.getAsJsonObject(), "username"), str(u.getAsJsonObject(), "password"));
        }
        seed.getAsJsonArray("offices").forEach(e -> offices.add(e.getAsJsonObject()));
        seed.getAsJsonArray("rooms").forEach(e -> rooms.add(e.getAsJsonObject()));
        seed.getAsJsonArray("products").forEach(e -> products.add(e.getAsJsonObject()));
        products.sort(Comparator.comparingInt(p -> num(p, "id")));

        Path photosDir = seedFile.toAbsolutePath().getParent().resolve("photos");
        if (Files.isDirectory(photosDir)) {
            try (Stream<Path> list = Files.list(photosDir)) {
                for (Path f : (Iterable<Path>) list::iterator) {
                    if (Files.isRegularFile(f)) files.put("photos/" + f.getFileName(), Files.readAllBytes(f));
                }
            }
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int status = 500;
        try {
            if (!path.startsWith("/api/")) {
                status = serveFile(ex, method, path.substring(1));
                return;
            }
            String name = path.substring("/api/".length());
            JsonObject reply;
            if (!GET_ENDPOINTS.contains(name) && !POST_ENDPOINTS.contains(name)) {
                status = 404;
                reply = error("Not found");
            } else if (!method.equals(GET_ENDPOINTS.contains(name) ? "GET" : "POST")) {
                status = 405;
                reply = error("Method not allowed");
            } else {
                byte[] body = ex.getRequestBody().readAllBytes();
                String token = bearerToken(ex);
                synchronized (this) {
                    if (!name.equals("login") && !name.equals("checkAuth") && !tokens.contains(token)) {
                        status = 401;
                        reply = error("Unauthorized");
                    } else {
                        status = 200;
                        reply = dispatch(name, ex, body, token);
                    }
                }
            }
            sendJson(ex, status, reply);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            status = 400;
            sendJson(ex, status, error("Bad request"));
        } catch (RuntimeException e) {
            status = 500;
            sendJson(ex, status, error("Server error: " + e));
        } finally {
            ex.close();
            if (logRequests) System.err.println(method + " " + ex.getRequestURI() + " -> " + status);
        }
    }

    private JsonObject dispatch(String name, HttpExchange ex, byte[] body, String token) {
        switch (name) {
            case "login": return login(json(body));
            case "checkAuth": return flag(tokens.contains(token));
            case "getOffices": return withList(ok(), "offices", officesJson());
            case "getRooms": return withList(ok(), "rooms", roomsJson());
            case "getPlaces": return withList(withList(ok(), "offices", officesJson()), "rooms", roomsJson());
            case "getProducts": return getProducts(query(ex.getRequestURI().getRawQuery()));
            case "getSearchedProducts": return getSearchedProducts(json(body));
            case "getDeficitProducts": return placeProducts(json(body), true);
            case "getSurplusProducts": return placeProducts(json(body), false);
            case "saveScan": return saveScan(json(body));
            case "addRFID": return addRfid(json(body));
            case "updateProductRfid": return updateProductRfid(json(body));
            case "uploadProductPhoto": return uploadPhoto(ex.getRequestHeaders().getFirst("Content-Type"), body);
            default: throw new IllegalStateException("no handler for " + name);
        }
    }

    private int serveFile(HttpExchange ex, String method, String path) throws IOException {
        byte[] bytes = "GET".equals(method) ? file(path) : null;
        if (bytes == null) {
            sendJson(ex, 404, error("Not found"));
            return 404;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, bytes);
        return 200;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        send(ex, status, JSON_TYPE, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static String bearerToken(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        return header.substring("Bearer ".length()).trim();
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonObject obj = GSON.fromJson(text, JsonObject.class);
        return obj == null ? new JsonObject() : obj;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject login(JsonObject req) {
        String user = str(req, "username");
        String password = str(req, "password");
        JsonObject reply = new JsonObject();
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            reply.addProperty("isSuccess", 0);
            reply.addProperty("error", "Username and password are required");
        } else if (!password.equals(users.get(user))) {
            reply.addProperty("isSuccess", 0);
            reply.addProperty("error", "Invalid username or password");
        } else {
            byte[] raw = new byte[16];
            random.nextBytes(raw);
            StringBuilder token = new StringBuilder();
            for (byte b : raw) token.append(String.format("%02x", b));
            tokens.add(token.toString());
            reply.addProperty("isSuccess", 1);
            reply.addProperty("token", token.toString());
        }
        return reply;
    }

    private JsonObject getProducts(Map<String, String> q) {
        String from = q.get("from");
        int id = toInt(q.get("id"));
        if (!placeExists(from, id)) return withList(fail(), "products", List.of());
        String filter = q.get("filter");
        String needle = filter == null ? "" : filter.toLowerCase(Locale.ROOT);
        String[] fields = {"product_type_name", "brand", "model", "serial_number", "description", "bar_code", "rf_id_code"};
        Predicate<JsonObject> matches = p -> {
            if (needle.isEmpty()) return true;
            for (String f : fields) {
                String v = str(p, f);
                if (v != null && v.toLowerCase(Locale.ROOT).contains(needle)) return true;
            }
            return false;
        };
        return productPage(p -> isHome(p, from, id) && matches.test(p), toInt(q.get("limit")), toInt(q.get("offset")));
    }

    private JsonObject getSearchedProducts(JsonObject req) {
        Set<String> codes = codes(req);
        String barCode = str(req, "bar_code");
        boolean byBarCode = barCode != null && !barCode.isEmpty() && toLong(barCode) != 0;
        String wanted = byBarCode ? String.valueOf(toLong(barCode)) : null;
        return productPage(p -> codes.contains(str(p, "rf_id_code")) || (byBarCode && wanted.equals(str(p, "bar_code"))),
                num(req, "limit"), num(req, "offset"));
    }

    /** Deficit: the place's products not among the codes. Surplus: products among the codes homed elsewhere. */
    private JsonObject placeProducts(JsonObject req, boolean deficit) {
        String from = str(req, "from");
        int id = num(req, "id");
        if (!placeExists(from, id)) return withList(fail(), "products", List.of());
        Set<String> codes = codes(req);
        Predicate<JsonObject> test = deficit
                ? p -> isHome(p, from, id) && !codes.contains(str(p, "rf_id_code"))
                : p -> !isHome(p, from, id) && codes.contains(str(p, "rf_id_code"));
        return productPage(test, num(req, "limit"), num(req, "offset"));
    }

    private JsonObject saveScan(JsonObject req) {
        String from = str(req, "from");
        int id = num(req, "id");
        if (!placeExists(from, id)) return fail();
        JsonObject scan = new JsonObject();
        scan.addProperty("from", from);
        scan.addProperty("id", id);
        JsonArray codes = new JsonArray();
        codes(req).forEach(codes::add);
        scan.add("codes", codes);
        scans.add(scan);
        return ok();
    }

    private JsonObject addRfid(JsonObject req) {
        String epc = str(req, "epc");
        if (epc == null || epc.trim().isEmpty() || findByCode(epc) != null) return fail();
        JsonObject p = new JsonObject();
        p.addProperty("id", products.stream().mapToInt(x -> num(x, "id")).max().orElse(0) + 1);
        p.addProperty("count", 1);
        p.addProperty("rf_id_code", epc);
        p.addProperty("product_type_name", "New product");
        for (String f : new String[] {"brand", "model", "serial_number", "description", "bar_code"}) p.addProperty(f, "");
        p.add("photos", new JsonArray());
        products.add(p);
        return ok();
    }

    private JsonObject updateProductRfid(JsonObject req) {
        JsonObject p = findProduct(num(req, "id"));
        String code = str(req, "rf_id_code");
        if (p == null || code == null || code.trim().isEmpty()) return flag(false);
        JsonObject owner = findByCode(code);
        if (owner != null && owner != p) return flag(false);
        p.addProperty("rf_id_code", code);
        return flag(true);
    }

    private JsonObject uploadPhoto(String contentType, byte[] body) {
        Map<String, Multipart.Part> parts = Multipart.parse(contentType, body);
        Multipart.Part photo = parts.get("photo");
        Multipart.Part idPart = parts.get("product_id");
        JsonObject p = idPart == null ? null : findProduct(toInt(idPart.text().trim()));
        if (p == null || photo == null || photo.data.length == 0) return fail();
        int id = num(p, "id");
        int n = uploadCounts.merge(id, 1, Integer::sum);
        String path = "uploads/" + id + "_" + n + ".jpg";
        files.put(path, photo.data);
        JsonObject entry = new JsonObject();
        entry.addProperty("photo", path);
        p.getAsJsonArray("photos").add(entry);
        return ok();
    }

    // ---------------------------------------------------------------- model helpers

    private JsonObject productPage(Predicate<JsonObject> test, int limit, int offset) {
        Stream<JsonObject> s = products.stream().filter(test).skip(Math.max(0, offset));
        if (limit > 0) s = s.limit(limit);
        return withList(ok(), "products", s.map(this::productJson).collect(Collectors.toList()));
    }

    /** The product in the API's shape: exactly the app's field names, home as home_name. */
    private JsonObject productJson(JsonObject p) {
        JsonObject out = new JsonObject();
        out.addProperty("id", num(p, "id"));
        out.addProperty("count", num(p, "count"));
        out.addProperty("rf_id_code", str(p, "rf_id_code"));
        String homeName = placeName(str(p, "home_from"), num(p, "home_id"));
        if (homeName == null) {
            out.add("home_name", null);
        } else {
            JsonObject home = new JsonObject();
            home.addProperty("name_", homeName);
            out.add("home_name", home);
        }
        for (String f : new String[] {"model", "serial_number", "description", "brand", "bar_code", "product_type_name"}) {
            out.addProperty(f, str(p, f));
        }
        JsonArray photos = p.getAsJsonArray("photos");
        out.add("photos", photos == null ? new JsonArray() : photos.deepCopy());
        return out;
    }

    private List<JsonObject> officesJson() {
        return offices.stream().map(o -> {
            JsonObject out = new JsonObject();
            out.addProperty("id", num(o, "id"));
            out.addProperty("name", str(o, "name"));
            out.addProperty("address", str(o, "address"));
            return out;
        }).collect(Collectors.toList());
    }

    private List<JsonObject> roomsJson() {
        return rooms.stream().map(r -> {
            int id = num(r, "id");
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            out.addProperty("name", str(r, "name"));
            out.addProperty("address", str(r, "address"));
            out.addProperty("product_count_count", products.stream().filter(p -> isHome(p, "room", id)).count());
            JsonArray employees = r.getAsJsonArray("employees");
            out.add("employees", employees == null ? new JsonArray() : employees.deepCopy());
            return out;
        }).collect(Collectors.toList());
    }

    private JsonObject findPlace(String from, int id) {
        List<JsonObject> list = "room".equals(from) ? rooms : "office".equals(from) ? offices : List.of();
        return list.stream().filter(x -> num(x, "id") == id).findFirst().orElse(null);
    }

    private boolean placeExists(String from, int id) {
        return findPlace(from, id) != null;
    }

    private String placeName(String from, int id) {
        JsonObject place = findPlace(from, id);
        return place == null ? null : str(place, "name");
    }

    private static boolean isHome(JsonObject p, String from, int id) {
        return from != null && from.equals(str(p, "home_from")) && num(p, "home_id") == id;
    }

    private JsonObject findProduct(int id) {
        return products.stream().filter(p -> num(p, "id") == id).findFirst().orElse(null);
    }

    private JsonObject findByCode(String code) {
        return products.stream().filter(p -> code.equals(str(p, "rf_id_code"))).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- JSON helpers

    private static Set<String> codes(JsonObject req) {
        Set<String> codes = new java.util.LinkedHashSet<>();
        JsonElement e = req.get("codes");
        if (e != null && e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) if (!c.isJsonNull()) codes.add(c.getAsString());
        }
        return codes;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return toInt(str(o, key));
    }

    private static int toInt(String s) {
        long v = toLong(s);
        return v > Integer.MAX_VALUE || v < Integer.MIN_VALUE ? 0 : (int) v;
    }

    private static long toLong(String s) {
        if (s == null) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", 1);
        return o;
    }

    private static JsonObject fail() {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", 0);
        return o;
    }

    private static JsonObject flag(boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", success);
        return o;
    }

    private static JsonObject error(String text) {
        JsonObject o = fail();
        o.addProperty("error", text);
        return o;
    }

    private static JsonObject withList(JsonObject o, String key, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        o.add(key, array);
        return o;
    }
}
