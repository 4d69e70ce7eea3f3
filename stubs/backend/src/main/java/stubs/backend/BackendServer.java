// Stand-in for the bank's backend server, which is not here. A small HTTP server on 127.0.0.1 that answers the
// app's calls, POST /mobilesme//{Service}/{method} with the JSON envelope {"method", "params": {...}}, through one
// handler per service and method. Errors go back as HTTP 555 with {"code", "message"}, as the app's client reads them.
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

public final class BackendServer implements AutoCloseable {

    /** Answers one call. Register one per service and method (method "*" = every method of the service). */
    public interface Handler {
        Reply handle(Call call) throws IOException;
    }

    /** One request: the service and method of the path, the HTTP headers and the parsed JSON envelope. */
    public record Call(String service, String method, Map<String, List<String>> headers, JsonNode body) {
        public JsonNode params() {
            return body.path("params");
        }
    }

    public record Reply(int status, String json) {
        public static Reply ok(String json) {
            return new Reply(200, json);
        }

        /** A served error: HTTP 555 with the error object the client turns into its own exception. */
        public static Reply error(int code, String message) {
            return new Reply(555, JSON.createObjectNode().put("code", code).put("message", message).toString());
        }
    }

    static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final SessionEndpoints sessions = new SessionEndpoints();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobilesme/", this::serve);
        server.createContext("/docs/", this::document);
        register("BankService", "*", new AeService());
        // the AE service the app calls in demo mode
        register("DigitalEdgeMobileMock", "*", new AeService());
        // the session handshake: authenticate, then the AE service's establishBackendSession
        for (String service : List.of("AuthenticationService", "AuthenticationServiceMock")) {
            register(service, "authenticate", sessions::authenticate);
        }
        for (String service : List.of("BankService", "DigitalEdgeMobileMock")) {
            register(service, "establishBackendSession", sessions::establishBackendSession);
        }
    }

    /** The session handshake's endpoints (its sessions and OTP check). */
    public SessionEndpoints sessions() {
        return sessions;
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public BackendServer register(String service, String method, Handler handler) {
        handlers.put(service + "/" + method, handler);
        return this;
    }

    /** Serves [endpoints]' handle(method, params) under [service]; an EndpointException becomes HTTP 555. */
    public BackendServer serve(String service, BiFunction<String, JsonNode, ? extends JsonNode> endpoints) {
        return register(service, "*", call -> {
            try {
                return Reply.ok(endpoints.apply(call.method(), call.params()).toString());
            } catch (EndpointException e) {
                return Reply.error(e.code, e.getMessage());
            }
        });
    }

    /** The base URL the app's setting takes, e.g. http://127.0.0.1:8555 */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The calls received so far, oldest first. */
    public List<Call> calls() {
        return calls;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try (exchange) {
            // "/mobilesme//BankService/getScreenManager" -> service "BankService", method "getScreenManager"
            String[] parts = exchange.getRequestURI().getPath().replaceAll("/+", "/").split("/");
            if (!"POST".equals(exchange.getRequestMethod()) || parts.length != 4) {
                reply = new Reply(404, "{}");
            } else {
                String service = parts[2];
                String method = parts[3];
                Handler handler = handlers.getOrDefault(service + "/" + method, handlers.get(service + "/*"));
                if (handler == null) {
                    reply = new Reply(404, "{}");
                } else {
                    try {
                        JsonNode body = JSON.readTree(exchange.getRequestBody().readAllBytes());
                        Call call = new Call(service, method, exchange.getRequestHeaders(), body == null ? JSON.createObjectNode() : body);
                        calls.add(call);
                        reply = handler.handle(call);
                    } catch (IOException e) {
                        reply = Reply.error(1001, "Bad request: " + e.getMessage());
                    }
                }
            }
            byte[] bytes = reply.json().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // the services its customers have: mobile banking and the mToken
            exchange.getResponseHeaders().set("services/bankingAvailable", "true");
            exchange.getResponseHeaders().set("services/tokenAvailable", "true");
            exchange.sendResponseHeaders(reply.status(), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** GET /docs/{name}: the file ae/docs/{name}, as the bank serves documents for download. */
    private void document(HttpExchange exchange) throws IOException {
        try (exchange; InputStream in = BackendServer.class.getResourceAsStream("/ae" + exchange.getRequestURI().getPath())) {
            byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
            exchange.sendResponseHeaders(in == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Start command: the AE, activation and authentication services until stopped; port from -Dbackend.port (default 8555). */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.getInteger("backend.port", 8555));
        ActivationEndpoints activation = new ActivationEndpoints();
        AuthenticationEndpoints authentication = new AuthenticationEndpoints(activation, System::currentTimeMillis);
        // demo mode calls the authentication service as AuthenticationServiceMock
        backend.serve("ActivationService", activation::handle)
                .serve("AuthenticationService", authentication::handle)
                .serve("AuthenticationServiceMock", authentication::handle);
        backend.sessions().checkOtpWith(authentication::isTokenOtp);
        System.out.println("Backend stand-in at " + backend.baseUrl() + "/mobilesme/");
    }
}
