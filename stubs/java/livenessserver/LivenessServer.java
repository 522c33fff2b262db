// Stand-in for the app's liveness server, which is not in the tree: a small HTTP server on this
// machine's loopback that issues session tokens (POST /session-token) and answers the liveness
// check (POST /liveness) with data.livenessStatus computed from what it receives: 0 for a known
// token with the session's face data and audit image, 1 for a known token with either missing,
// 2 otherwise. A token is used up by a passed check.
package livenessserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LivenessServer {
    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /** Port 0 takes any free port. */
    public LivenessServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/session-token", exchange -> {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            reply(exchange, "{\"data\":{\"sessionToken\":\"" + token + "\"}}");
        });
        server.createContext("/liveness", exchange -> {
            int status;
            try {
                status = livenessStatus(new JSONObject(read(exchange.getRequestBody())));
            } catch (JSONException e) {
                status = 2;
            }
            reply(exchange, "{\"data\":{\"livenessStatus\":" + status + "}}");
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    int livenessStatus(JSONObject request) {
        String token = request.optString("sessionId");
        if (!tokens.contains(token)) {
            return 2;
        }
        if (decodedLength(request.optString("faceMap")) == 0
                || decodedLength(request.optString("auditTrailImage")) == 0) {
            return 1;
        }
        tokens.remove(token);
        return 0;
    }

    private static int decodedLength(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64).length;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
