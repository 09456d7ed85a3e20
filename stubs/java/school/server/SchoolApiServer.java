// Stand-in for the school's API server: serves the app's calls (POST /api/<method>, form fields, header "token") on 127.0.0.1.
package school.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers every call with HTTP 200 and {"code", "message", "data"}: code 0 with the data, or a non-zero
 * code with a Chinese message. Its state lives in memory until it is stopped. SMS codes are printed to
 * System.out as "SMS code for <phone>: <code>".
 */
public final class SchoolApiServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final School school;

    private SchoolApiServer(HttpServer server, School school) {
        this.server = server;
        this.school = school;
    }

    /**
     * Starts the server with the bundled seed (school/server/seed.json) on the port, 0 for a free one.
     */
    public static SchoolApiServer start(int port) throws IOException {
        try (InputStream in = SchoolApiServer.class.getResourceAsStream("seed.json")) {
            return start(port, new String(readAll(in), StandardCharsets.UTF_8));
        }
    }

    /**
     * Starts the server with the given seed on the port, 0 for a free one.
     */
    public static SchoolApiServer start(int port, String seedJson) throws IOException {
        School school = new School(seedJson);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        SchoolApiServer apiServer = new SchoolApiServer(server, school);
        server.createContext("/", apiServer::handle);
        server.start();
        return apiServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Requests are handled one at a time, on the server's own thread. */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = path.startsWith("/api/") ? path.substring("/api/".length()) : path;
            Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data = school.call(method, form, exchange.getRequestHeaders().getFirst("token"));
                reply.put("code", 0);
                reply.put("message", "成功");
                reply.put("data", data);
            } catch (School.Refusal refusal) {
                reply.put("code", refusal.code);
                reply.put("message", refusal.getMessage());
                reply.put("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.put("code", 500);
                reply.put("message", "服务器错误");
                reply.put("data", null);
            }
            byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
