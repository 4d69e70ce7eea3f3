// Stand-in for the bank's authentication service (AuthenticationService; the server is not here). Checks what a
// token computed with the seed the activation stand-in issued: getChallenge hands out a one-time challenge and
// authenticate accepts the token's challenge response to it with an authId (for direct calls, as AuthTokenTest makes:
// over HTTP, BackendServer routes AuthenticationService/authenticate to SessionEndpoints); verifyOtp accepts a
// time-based OTP within one time step either way, or an event OTP up to 10 counters ahead; verifySignature
// checks a MAC or MDS signature over its inputs (a MAC's numeric input signed as its digits); confirmConsent,
// confirmPayment and loginByMobileToken accept the token's challenge response over the payload they confirm;
// rejectConsent, rejectPayment and registerPush are taken as they come (each call is kept in BackendServer.calls()).
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongSupplier;

public final class AuthenticationEndpoints {

    private final ActivationEndpoints activation;
    private final LongSupplier clock;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> challenges = new ConcurrentHashMap<>();
    private final Map<String, Long> counters = new ConcurrentHashMap<>();

    public AuthenticationEndpoints(ActivationEndpoints activation, LongSupplier clock) {
        this.activation = activation;
        this.clock = clock;
    }

    public ObjectNode handle(String method, JsonNode params) {
        String serial = params.path("serial").asText();
        ActivationEndpoints.Token token = activation.tokens.get(serial);
        if (token == null) {
            throw new EndpointException(2001, "Unknown token");
        }
        try {
            switch (method) {
                case "getChallenge":
                    String challenge = String.format("%08d", random.nextInt(100_000_000));
                    challenges.put(serial, challenge);
                    return BackendServer.JSON.createObjectNode().put("challenge", challenge);
                case "authenticate":
                    String issued = challenges.remove(serial);
                    JsonNode cr = token.application(ActivationEndpoints.CR);
                    if (issued == null || !TokenServerCrypto.sign(TokenServerCrypto.applicationKey(token.seed, ActivationEndpoints.CR),
                            List.of(issued.getBytes(StandardCharsets.UTF_8)), cr.path("digits").asInt())
                            .equals(params.path("response").asText())) {
                        throw new EndpointException(2002, "Challenge response rejected");
                    }
                    return BackendServer.JSON.createObjectNode().put("authId", UUID.randomUUID().toString()).put("userId", token.userId);
                case "confirmConsent":
                case "confirmPayment":
                case "loginByMobileToken":
                    // The token's challenge response over the payload it confirms.
                    if (!TokenServerCrypto.sign(TokenServerCrypto.applicationKey(token.seed, ActivationEndpoints.CR),
                            List.of(params.path("payload").asText().getBytes(StandardCharsets.UTF_8)),
                            token.application(ActivationEndpoints.CR).path("digits").asInt()).equals(params.path("response").asText())) {
                        throw new EndpointException(2002, "Challenge response rejected");
                    }
                    return BackendServer.JSON.createObjectNode().put("accepted", true);
                case "rejectConsent":
                case "rejectPayment":
                case "registerPush":
                    return BackendServer.JSON.createObjectNode().put("accepted", true);
                case "verifyOtp":
                    return BackendServer.JSON.createObjectNode().put("valid", verifyOtp(serial, token, params.path("application").asText(),
                            params.path("otp").asText()));
                case "verifySignature":
                    String name = params.path("application").asText();
                    List<byte[]> inputs = new java.util.ArrayList<>();
                    params.path("inputs").forEach(input -> inputs.add(input.asText().getBytes(StandardCharsets.UTF_8)));
                    return BackendServer.JSON.createObjectNode().put("valid", TokenServerCrypto.sign(TokenServerCrypto.applicationKey(token.seed, name),
                            inputs, token.application(name).path("digits").asInt()).equals(params.path("value").asText()));
                default:
                    throw new EndpointException(1003, "Unknown method " + method);
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether [otp] is the current OTP of a token the activation stand-in issued (the session handshake's otp). */
    public boolean isTokenOtp(String otp) {
        try {
            for (Map.Entry<String, ActivationEndpoints.Token> entry : activation.tokens.entrySet()) {
                if (verifyOtp(entry.getKey(), entry.getValue(), ActivationEndpoints.OTP, otp)) {
                    return true;
                }
            }
            return false;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean verifyOtp(String serial, ActivationEndpoints.Token token, String name, String otp)
            throws GeneralSecurityException {
        JsonNode application = token.application(name);
        byte[] key = TokenServerCrypto.applicationKey(token.seed, name);
        int digits = application.path("digits").asInt();
        if ("TOTP".equals(application.path("kind").asText())) {
            long step = clock.getAsLong() / 1000 / application.path("period").asInt(30);
            for (long t = step - 1; t <= step + 1; t++) {
                if (TokenServerCrypto.otp(key, t, digits).equals(otp)) {
                    return true;
                }
            }
            return false;
        }
        String counterKey = serial + "/" + name;
        long next = counters.getOrDefault(counterKey, 0L);
        for (long c = next; c < next + 10; c++) {
            if (TokenServerCrypto.otp(key, c, digits).equals(otp)) {
                counters.put(counterKey, c + 1);
                return true;
            }
        }
        return false;
    }
}
