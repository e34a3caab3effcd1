/*
 * A stand-in for the open platform's HTTP server, for trying the library on this machine.
 * It does the token service's real work (checks appId, appKey and the SHA-1 signature, issues
 * and remembers random tokens) and is a plain stand-in for every other service: it checks the
 * token header and echoes the request's data back.
 *
 * Run from the project's root after `mvn -B package`:
 *   java -cp "$(cat target/classpath.txt)" stubs/OpenApiServer.java PORT APP_ID APP_KEY
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONObject;

public class OpenApiServer {

    private static final String TOKEN_PATH = "/v1/token/access";
    private static final String TOKEN_HEADER = "OPEN-ACCESS-TOKEN AccessToken=";

    private final String appId;
    private final String appKey;
    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();

    OpenApiServer(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: OpenApiServer PORT APP_ID APP_KEY");
            System.exit(2);
        }
        OpenApiServer stub = new OpenApiServer(args[1], args[2]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/v1/", stub::handle);
        server.start();
        System.out.println("stand-in open platform listening on http://127.0.0.1:" + args[0] + "/");
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject reply = new JSONObject();
        try {
            JSONObject body = JSONObject.fromObject(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (TOKEN_PATH.equals(path)) {
                issueToken(body, reply);
            } else {
                serve(path, exchange.getRequestHeaders().getFirst("Authorization"), body, reply);
            }
        } catch (RuntimeException e) {
            reply.put("errCode", "1000");
            reply.put("errInfo", "请求报文不是JSON: " + e.getMessage());
        }
        boolean accepted = "0000".equals(reply.getString("errCode"));
        System.out.println(path + " " + (accepted ? "accepted" : "refused: " + reply.getString("errInfo")));
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void issueToken(JSONObject body, JSONObject reply) {
        String error = null;
        if (!appId.equals(body.optString("appId"))) {
            error = "appId错误";
        } else if (!appKey.equals(body.optString("appKey"))) {
            error = "appKey错误";
        } else if (!sha1Hex(appId + body.optString("timestamp") + body.optString("nonce") + appKey)
                .equals(body.optString("signature"))) {
            error = "签名错误";
        }
        if (error != null) {
            reply.put("errCode", "1001");
            reply.put("errInfo", error);
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        issuedTokens.add(token);
        reply.put("errCode", "0000");
        reply.put("errInfo", "token申请成功");
        reply.put("accessToken", token);
        reply.put("expiresIn", 7200);
    }

    private void serve(String path, String authorization, JSONObject body, JSONObject reply) {
        if (authorization == null || !authorization.startsWith(TOKEN_HEADER)
                || !issuedTokens.contains(authorization.substring(TOKEN_HEADER.length()))) {
            reply.put("errCode", "1002");
            reply.put("errInfo", "token无效或缺失");
            return;
        }
        reply.put("errCode", "0000");
        reply.put("errInfo", "已受理 " + path);
        if (body.has("data")) {
            reply.put("data", body.get("data"));
        }
    }

    private static String sha1Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
