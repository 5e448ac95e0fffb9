// A stand-in for the app's web API and privacy page, served on this machine.
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTPS server on 127.0.0.1:443 answers for every host name the app uses (they all map to
 * 127.0.0.1 through the JVM's hosts file). Data comes from a JSON file on the class path.
 */
public final class ApiServer {

    private static final String DEFAULT_DATA = "/api/api-data.json";
    private static final List<Map<String, String>> RECEIVED =
            Collections.synchronizedList(new ArrayList<>());
    private static HttpsServer server;
    private static volatile JsonObject data;

    private ApiServer() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            if (data == null) {
                data = load(DEFAULT_DATA);
            }
            // Made by build/android.sh.
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("target/tls/server.p12")) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", ApiServer::handle);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            // The dispatcher thread inherits daemon status from its starter, so a test JVM can exit.
            Thread starter = new Thread(s::start, "api-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("could not start the API stand-in", e);
        }
    }

    /** Stops the server, so that the app meets a network error until start() serves again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Starts the server and keeps the process running. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("API stand-in listening on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    /** The form fields of every POST received so far, in order, each with its "path". */
    public static List<Map<String, String>> received() {
        return RECEIVED;
    }

    /** Serves another data file from the class path; null means the default one. */
    public static void setData(String resourceOrNull) {
        data = load(resourceOrNull == null ? DEFAULT_DATA : resourceOrNull);
    }

    private static JsonObject load(String resource) {
        InputStream in = ApiServer.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalArgumentException("no such resource: " + resource);
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("POST") && path.equals("/api/api.php")) {
                Map<String, String> form = readForm(ex);
                sendJson(ex, answer(form));
            } else if (method.equals("POST") && path.equals("/admin/fcm_topic.php")) {
                readForm(ex);
                JsonObject o = new JsonObject();
                o.addProperty("status", "1");
                o.addProperty("message", "topic sent");
                sendJson(ex, o);
            } else if (method.equals("GET") && path.equals("/privacy_policy.html")) {
                try (InputStream in = ApiServer.class.getResourceAsStream("/api/privacy_policy.html")) {
                    if (in == null) {
                        send(ex, 404, "text/plain", new byte[0]);
                    } else {
                        send(ex, 200, "text/html; charset=utf-8", in.readAllBytes());
                    }
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        Map<String, String> request = new LinkedHashMap<>(form);
        request.put("path", ex.getRequestURI().getPath());
        RECEIVED.add(Collections.unmodifiableMap(request));
        return form;
    }

    private static JsonObject answer(Map<String, String> form) {
        String task = String.valueOf(form.get("task"));
        JsonArray out;
        switch (task) {
            case "all_news": out = select("news", form); break;
            case "news_teams": out = select("news_teams", form, "news_id"); break;
            case "team_details": out = select("team_details", form, "news_id", "team_id", "team_type"); break;
            case "all_apps": out = select("apps", form); break;
            case "invite_code": out = select("invite_codes", form); break;
            default: out = new JsonArray();
        }
        JsonObject o = new JsonObject();
        if (out.size() > 0) {
            o.addProperty("status", "1");
            o.add("data", out);
        } else {
            o.addProperty("status", "0");
            o.addProperty("message", "No data found");
        }
        return o;
    }

    /** Items of the named list whose given keys equal the sent form fields. */
    private static JsonArray select(String list, Map<String, String> form, String... keys) {
        JsonArray out = new JsonArray();
        JsonElement all = data.get(list);
        if (all == null) {
            return out;
        }
        for (JsonElement e : all.getAsJsonArray()) {
            boolean match = true;
            for (String k : keys) {
                JsonElement v = e.getAsJsonObject().get(k);
                String have = v == null || v.isJsonNull() ? null : v.getAsString();
                match &= have != null && have.equals(form.get(k));
            }
            if (match) {
                out.add(e);
            }
        }
        return out;
    }

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        // toString keeps JSON nulls, so fields the data file sets to null arrive as null.
        byte[] body = o.toString().getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
