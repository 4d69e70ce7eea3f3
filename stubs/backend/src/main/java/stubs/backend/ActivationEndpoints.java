// Stand-in for the bank's activation service (ActivationService; the server is not here). The bank issues an
// identification code to a user; init2PhaseActivation with it starts an activation and "sends" the activation code
// by SMS (kept in smsOutbox); activateToken with identification code + activation code (the second step, error 27
// when the SMS code is wrong) registers a new token for the device and answers its serial number, its seed sealed
// under that code, and its applications. Each activation registers one token; setupRecoverCode (keyId = serial)
// sets its recovery code; initRecoveryCodeActivation with the user's ID and that recovery code (sealed) starts a
// new activation of the user (5002 for a wrong code; the third wrong one, and any try after it, 5001).
// handle(method, params) takes the request's params and answers the result object.
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ActivationEndpoints {

    /** A token the server has issued. */
    static final class Token {
        final String userId;
        final byte[] seed;
        final JsonNode applications;
        /** The recovery code set up for the token (setupRecoverCode); null until then. */
        String recoveryCode;

        Token(String userId, byte[] seed, JsonNode applications) {
            this.userId = userId;
            this.seed = seed;
            this.applications = applications;
        }

        JsonNode application(String name) {
            for (JsonNode application : applications) {
                if (application.path("name").asText().equals(name)) {
                    return application;
                }
            }
            throw new EndpointException(2003, "Unknown application " + name);
        }
    }

    private static final class Activation {
        final String userId;
        String smsCode;

        Activation(String userId) {
            this.userId = userId;
        }
    }

    /** The IDs of the token applications this server issues. */
    public static final String OTP = "00000001-00000000-00000000-00000000-00000000";
    public static final String OTP_NET = "00000002-00000000-00000000-00000000-00000000";
    public static final String CR = "00000003-00000000-00000000-00000000-00000000";
    public static final String MAC = "00000004-00000000-00000000-00000000-00000000";
    public static final String MDS = "00000005-00000000-00000000-00000000-00000000";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Activation> activations = new ConcurrentHashMap<>();
    final Map<String, Token> tokens = new ConcurrentHashMap<>();
    /** The SMS codes "sent", by the identification code they belong to. */
    public final Map<String, String> smsOutbox = new ConcurrentHashMap<>();

    public ObjectNode handle(String method, JsonNode params) {
        switch (method) {
            case "issueActivation":
                return issueActivation(params.path("userId").asText());
            case "init2PhaseActivation":
                return init2PhaseActivation(params.path("externalActivationCode").asText());
            case "initRecoveryCodeActivation":
                return initRecoveryCodeActivation(params);
            case "activateToken":
                return activateToken(params.path("externalActivationCode").asText());
            case "setupRecoverCode":
                Token token = tokens.get(params.path("keyId").asText());
                if (token == null) {
                    throw new EndpointException(2001, "Unknown token");
                }
                token.recoveryCode = params.path("recoveryCode").asText();
                return BackendServer.JSON.createObjectNode();
            default:
                throw new EndpointException(1003, "Unknown method " + method);
        }
    }

    /** Wrong recovery codes entered, by user; the recovery of a user is blocked after three. */
    private final Map<String, Integer> recoveryFailures = new ConcurrentHashMap<>();

    // The user's ID (oldKeyId) and recovery code come sealed (AES-GCM) under symmetricKey (Base64: 32 key bytes, then
    // the 12-byte nonce). A right code starts a new activation of the user, like init2PhaseActivation.
    private ObjectNode initRecoveryCodeActivation(JsonNode params) {
        byte[] key = Base64.getDecoder().decode(params.path("symmetricKey").asText());
        String userId = open(key, params.path("oldKeyId").asText());
        String code = open(key, params.path("recoveryCode").asText());
        if (recoveryFailures.getOrDefault(userId, 0) >= 3) {
            throw new EndpointException(5001, "The recovery code has been blocked");
        }
        for (Token token : tokens.values()) {
            if (token.userId.equals(userId) && code.equals(token.recoveryCode)) {
                recoveryFailures.remove(userId);
                String identificationCode = issueActivation(userId).path("identificationCode").asText();
                return init2PhaseActivation(identificationCode).put("identificationCode", identificationCode);
            }
        }
        if (recoveryFailures.merge(userId, 1, Integer::sum) >= 3) {
            throw new EndpointException(5001, "The recovery code has been blocked");
        }
        throw new EndpointException(5002, "Wrong user ID or recovery code");
    }

    private static String open(byte[] key, String sealed) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, 0, 32, "AES"),
                    new javax.crypto.spec.GCMParameterSpec(128, key, 32, 12));
            return new String(cipher.doFinal(Base64.getDecoder().decode(sealed)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new EndpointException(5003, "Request cannot be opened");
        }
    }

    private String digits(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(random.nextInt(10));
        }
        return text.toString();
    }

    private ObjectNode issueActivation(String userId) {
        String identificationCode = digits(8);
        activations.put(identificationCode, new Activation(userId));
        return BackendServer.JSON.createObjectNode().put("identificationCode", identificationCode);
    }

    private Activation activation(String code) {
        Activation activation = activations.get(code);
        if (activation == null) {
            throw new EndpointException(26, "Unknown identification code");
        }
        return activation;
    }

    private ObjectNode init2PhaseActivation(String code) {
        Activation activation = activation(code);
        activation.smsCode = digits(8);
        smsOutbox.put(code, activation.smsCode);
        return BackendServer.JSON.createObjectNode().put("smsRequired", true).put("resendSmsTimeout", 60);
    }

    private ObjectNode activateToken(String code) {
        String identificationCode = code.substring(0, Math.min(8, code.length()));
        Activation activation = activation(identificationCode);
        if (activation.smsCode == null || !code.equals(identificationCode + activation.smsCode)) {
            throw new EndpointException(27, "Wrong activation code");
        }
        activations.remove(identificationCode);
        String serial = digits(10);
        byte[] seed = new byte[32];
        random.nextBytes(seed);
        ArrayNode applications = BackendServer.JSON.createArrayNode();
        applications.addObject().put("name", OTP).put("kind", "TOTP").put("digits", 8).put("period", 30);
        applications.addObject().put("name", OTP_NET).put("kind", "HOTP").put("digits", 6);
        applications.addObject().put("name", CR).put("kind", "CR").put("digits", 8);
        applications.addObject().put("name", MAC).put("kind", "MAC").put("digits", 8).put("input", "NUMERIC");
        applications.addObject().put("name", MDS).put("kind", "MDS").put("digits", 8).put("input", "NUMERIC").put("inputLength", 8);
        tokens.put(serial, new Token(activation.userId, seed, applications));
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        try {
            return BackendServer.JSON.createObjectNode()
                    .put("serial", serial)
                    .put("seed", Base64.getEncoder().encodeToString(TokenServerCrypto.sealSeed(code, serial, seed, iv)))
                    .set("applications", applications);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
