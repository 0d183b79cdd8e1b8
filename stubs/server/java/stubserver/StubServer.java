package stubserver;

import com.example.zloils.api.CommonsApi;
import com.example.zloils.api.DriverApi;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.api.UserApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Server stand-in: a small HTTP server on 127.0.0.1 that answers the paths of the app's api/
 * interfaces over the in-memory data of {@link Store}. Answers are the app's ApiResponse
 * {flag, code, msg, data}; a route that throws {@link ApiError} answers flag false with the text as
 * msg, and as data where the app's interface declares text data (else data is null). Paths that need a login answer 401 without a token issued by oauth/user/token. The system
 * property zloils.server (see the README) points the app here.
 */
public final class StubServer {

    /** Path prefixes of the app's three base URLs (global/Global). */
    public static final String AUTH = "/api/api-auth/";
    public static final String LDJCC = "/api/api-ldjcc/ldjcc/";
    public static final String GOV = "/api/api-ldjcc/";

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A route's answer: data for ApiResponse, or a {@link Raw} body. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A route's failure: flag false with the message (see answersText). */
    public static final class ApiError extends RuntimeException {
        public ApiError(String message) {
            super(message);
        }
    }

    /** A body sent as it is (HTML pages, files, the bare upload answer). */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: its query, its body and the logged-in user (null on public paths). */
    public static final class Call {
        public final String path;
        public final Map<String, String> query;
        public final byte[] body;
        public final String contentType;
        public JsonObject user;

        Call(String path, Map<String, String> query, byte[] body, String contentType) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.contentType = contentType;
        }

        public String query(String name) {
            return query.get(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonElement json() {
            return JsonParser.parseString(text());
        }

        public JsonObject jsonObject() {
            return json().getAsJsonObject();
        }

        /** Fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> form() {
            return parseQuery(text());
        }

        public String loginId() {
            return user.get("loginId").getAsString();
        }
    }

    public final Store store;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> publicPaths = new HashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public StubServer(Store store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        UserRoutes.register(this);
        GovernmentRoutes.register(this);
        OrderRoutes.register(this);
        SampleRoutes.register(this);
        DriverRoutes.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(Store.seeded(), port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:port, the value for the zloils.server property. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A path that needs a login token. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A path open without a login. */
    public void publicRoute(String path, Route route) {
        routes.put(path, route);
        publicPaths.put(path, true);
    }

    String issueToken(String loginId) {
        String token = java.util.UUID.randomUUID().toString();
        tokens.put(token, loginId);
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(path, parseQuery(exchange.getRequestURI().getRawQuery()),
                readAll(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Content-Type"));
        String routePath = routePath(path);
        Route route = routes.get(routePath);
        try {
            if (!publicPaths.containsKey(routePath)) {
                String loginId = tokens.get(bearer(exchange.getRequestHeaders().getFirst("Authorization")));
                if (loginId == null) {
                    send(exchange, 401, answer(false, "401", "未登录或登录已过期", "未登录或登录已过期"));
                    return;
                }
                call.user = store.user(loginId);
            }
            Object data;
            synchronized (store) {
                data = route.handle(call);
            }
            if (data instanceof Raw) {
                Raw raw = (Raw) data;
                exchange.getResponseHeaders().set("Content-Type", raw.contentType);
                exchange.sendResponseHeaders(200, raw.bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(raw.bytes);
                }
            } else {
                send(exchange, 200, answer(true, "200", "成功", data));
            }
        } catch (ApiError e) {
            // The app reads a refusal's text from data, which it can parse only where data is text.
            send(exchange, 200, answer(false, "500", e.getMessage(), answersText(path) ? e.getMessage() : null));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, answer(false, "500", "服务器错误", String.valueOf(e)));
        }
    }

    /** The path itself, or the nearest route ending in "/" above it, which serves every path below. */
    private String routePath(String path) {
        String routePath = path;
        while (!routes.containsKey(routePath) && routePath.length() > 1) {
            int slash = routePath.lastIndexOf('/', routePath.length() - 2);
            routePath = routePath.substring(0, slash + 1);
        }
        return routePath;
    }

    /** Whether the app's api/ interfaces declare ApiResponse<String> for this path. */
    private static boolean answersText(String path) {
        for (Class<?> api : new Class<?>[]{CommonsApi.class, DriverApi.class, GovernmentApi.class, UserApi.class}) {
            for (Method method : api.getMethods()) {
                GET get = method.getAnnotation(GET.class);
                POST post = method.getAnnotation(POST.class);
                String value = get != null ? get.value() : post != null ? post.value() : null;
                Type answer = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                if (value != null && path.endsWith("/" + value) && answer instanceof ParameterizedType
                        && ((ParameterizedType) answer).getActualTypeArguments()[0] == String.class) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
    }

    private static String answer(boolean flag, String code, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", flag);
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", GSON.toJsonTree(data));
        return GSON.toJson(answer);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
