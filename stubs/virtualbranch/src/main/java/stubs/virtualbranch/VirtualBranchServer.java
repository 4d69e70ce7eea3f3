// Stand-in for the virtual-branch server (video/audio/text chat with the bank), which is not here. A loopback server
// (OkHttp's MockWebServer) that answers the REST paths of AuthenticationClient (public key, authUser/custom/captcha
// adapters, turn/rest.php, server/chat-upload.php and chat-download.php) and, at "ws", the WebSocket session of
// VirtualBranchClient: login with an adapter's token, direct messages (each one sent is answered by the agent) and the
// signalling of an audio/video chat (plan list, queue, agent ready, SDP offer -> answer). Media never flows here.
package stubs.virtualbranch;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Routes every HTTP request by its path in dispatch, and turns any exception there into a 500
 * whose body is the exception text. Login tokens, captcha codes and uploaded files live in
 * in-memory maps that all connections share. A token is removed by the WebSocket login that uses
 * it, so it logs in once, and a captcha code is removed at its first check, whether the guess is
 * right or wrong. Each WebSocket connection gets its own Session: the video flag from connect sets
 * the video constraint sent after join, and each direct message adds two entries to its message
 * list.
 */
public class VirtualBranchServer extends Dispatcher {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String TURN_SECRET = "turn-secret";

    private final MockWebServer server = new MockWebServer();
    private final Set<String> customers;
    private final KeyPair keyPair;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** A server on a free loopback port that knows the given customer identifiers. */
    public VirtualBranchServer(Set<String> customers) throws Exception {
        this(customers, 0);
    }

    /** A server on the loopback [port] (0: a free one) that knows the given customer identifiers. */
    public VirtualBranchServer(Set<String> customers, int port) throws Exception {
        this.customers = customers;
        keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        server.setDispatcher(this);
        server.start(port);
    }

    /** Start command: serves the customer 12345678 until stopped; port from -Dvirtualbranch.port (default 8556). */
    public static void main(String[] args) throws Exception {
        VirtualBranchServer branch = new VirtualBranchServer(Set.of("12345678"), Integer.getInteger("virtualbranch.port", 8556));
        System.out.println("Virtual-branch stand-in at " + branch.baseUrl() + " (customer 12345678)");
        // the server's threads are daemons: the start command stays until stopped
        Thread.currentThread().join();
    }

    /** Base URL of the REST paths; the WebSocket is at base URL + "ws". */
    public String baseUrl() {
        return server.url("/").toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        try {
            String path = request.getRequestUrl().encodedPath();
            switch (path) {
                case "/": return json(Map.of("publicKey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded())));
                case "/ws": return new MockResponse().withWebSocketUpgrade(new Session());
                case "/authAdapters/authUser/": return authUser(request);
                case "/authAdapters/custom/": return auth(JSON.readTree(request.getBody().readUtf8()).path("authData").elements().next().asText());
                case "/authAdapters/captcha": return captcha(request.getRequestUrl().queryParameter("uuid"));
                case "/authAdapters/captcha/": return request.getRequestUrl().queryParameter("captcha")
                        .equalsIgnoreCase(captchas.remove(request.getRequestUrl().queryParameter("uuid")))
                        ? token("guest:" + request.getRequestUrl().queryParameter("displayName"))
                        : json(Map.of("success", false, "error", "Wrong captcha"));
                case "/turn/rest.php": return turn(form(request.getBody().readUtf8()).get("username"));
                case "/server/chat-upload.php": return upload(request);
                case "/server/chat-download.php": {
                    byte[] file = files.get(request.getRequestUrl().queryParameter("downloadKey"));
                    return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(file));
                }
                default: return new MockResponse().setResponseCode(404);
            }
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** The customer field is the only customer[...] query parameter; it may come RSA-encrypted with the public key. */
    private MockResponse authUser(RecordedRequest request) {
        String id = "";
        for (String name : request.getRequestUrl().queryParameterNames()) {
            if (name.startsWith("customer[")) id = request.getRequestUrl().queryParameter(name);
        }
        if (!customers.contains(id)) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                id = new String(cipher.doFinal(Base64.getDecoder().decode(id)), StandardCharsets.UTF_8);
            } catch (Exception notEncrypted) {
                // plain, unknown identifier
            }
        }
        return auth(id);
    }

    private MockResponse auth(String customer) {
        return customers.contains(customer) ? token(customer) : json(Map.of("success", false, "error", "Unknown customer"));
    }

    private MockResponse token(String customer) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, customer);
        return json(Map.of("success", true, "token", token));
    }

    private MockResponse captcha(String uuid) throws IOException {
        String code = Integer.toString(10000 + new SecureRandom().nextInt(90000));
        captchas.put(uuid, code);
        BufferedImage image = new BufferedImage(80, 24, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        g.drawString(code, 8, 18);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }

    /** TURN REST credentials: username "expiry:name", password Base64(HMAC-SHA1(secret, username)). */
    private MockResponse turn(String name) throws Exception {
        long ttl = 86400;
        String username = (System.currentTimeMillis() / 1000 + ttl) + ":" + name;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(TURN_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String password = Base64.getEncoder().encodeToString(mac.doFinal(username.getBytes(StandardCharsets.UTF_8)));
        String host = server.getHostName();
        return json(Map.of("username", username, "password", password, "ttl", ttl, "uris", List.of("turn:" + host + ":3478?transport=udp")));
    }

    private MockResponse upload(RecordedRequest request) throws IOException {
        MediaType type = MediaType.parse(request.getHeader("Content-Type"));
        MultipartReader reader = new MultipartReader(ResponseBody.create(request.getBody().readByteArray(), type));
        String key = UUID.randomUUID().toString();
        for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
            if (part.headers().get("Content-Disposition").contains("name=\"selectFile\"")) files.put(key, part.body().readByteArray());
        }
        return json(Map.of("downloadKey", key));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new ConcurrentHashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static MockResponse json(Object body) {
        try {
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(JSON.writeValueAsString(body));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One WebSocket session: nothing but login is answered before a valid login. */
    private class Session extends WebSocketListener {
        private String customer;
        private boolean video;
        private final List<Map<String, String>> messages = new ArrayList<>();

        @Override
        public void onMessage(WebSocket ws, String text) {
            try {
                JsonNode msg = JSON.readTree(text);
                String type = msg.path("type").asText();
                if (type.equals("login")) {
                    customer = tokens.remove(msg.path("token").asText());
                    if (customer == null) send(ws, "error", Map.of("code", 401, "message", "Invalid or expired token"));
                    else send(ws, "loginData", Map.of("data", Map.of("userId", customer, "displayName", "Customer " + customer)));
                    return;
                }
                if (customer == null) {
                    send(ws, "error", Map.of("code", 403, "message", "Not logged in"));
                    return;
                }
                switch (type) {
                    case "directMessage":
                        add("SENT", msg.path("title").asText());
                        add("RECEIVED", "We received your message: " + msg.path("title").asText());
                        // fall through: the list goes back after each message
                    case "directMessages":
                        send(ws, "directMessages", Map.of("data", Map.of("messages", messages)));
                        break;
                    case "connect":
                        video = msg.path("video").asBoolean();
                        send(ws, "connected", Map.of());
                        break;
                    case "planList":
                        send(ws, "planList", Map.of("plans", List.of(Map.of("id", msg.path("planType").asText() + "-1"))));
                        break;
                    case "join":
                        send(ws, "queued", Map.of("position", 1, "seconds", 0.0));
                        send(ws, "agentReady", Map.of("firstName", "Branch", "lastName", "Agent"));
                        send(ws, "readyToStart", Map.of("constraints", Map.of("OfferToReceiveAudio", "true", "OfferToReceiveVideo", String.valueOf(video))));
                        break;
                    case "sdp":
                        send(ws, "sdp", Map.of("sdp", answer(msg.path("sdp").asText())));
                        send(ws, "callConnected", Map.of());
                        break;
                    default:
                        send(ws, "error", Map.of("code", 400, "message", "Unknown request " + type));
                }
            } catch (IOException e) {
                ws.close(1011, e.getMessage());
            }
        }

        private void add(String sentReceived, String title) {
            messages.add(Map.of("id", String.valueOf(messages.size() + 1), "conversationId", customer,
                    "sentReceived", sentReceived, "title", title));
        }
    }

    /** The answer accepts the offer's media sections as they are, taking the active DTLS role. */
    private static String answer(String offer) {
        return offer.replace("a=setup:actpass", "a=setup:active").replaceFirst("o=\\S+ ", "o=virtualbranch ");
    }

    private static void send(WebSocket ws, String type, Map<String, ?> fields) throws IOException {
        ObjectNode node = JSON.valueToTree(fields);
        node.put("type", type);
        ws.send(JSON.writeValueAsString(node));
    }
}
