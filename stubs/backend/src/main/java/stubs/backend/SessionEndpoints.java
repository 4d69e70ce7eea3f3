// Stand-in for the session handshake of the bank's backend (not here). AuthenticationService.authenticate takes the
// app's client ID and its 32-byte session key, RSA-OAEP (SHA-256) encrypted under the public key the app carries
// (auth_protocol_key, made for this build; its private half is only here), and opens a session (authId); the AE
// service's establishBackendSession answers a call under an open session (header sessionID, else HTTP 401) with a
// hub token. Given an OTP check (checkOtpWith: the start command checks the tokens of its authentication stand-in),
// a call with the header otp (the signed-in user's token OTP) gets one only when the check accepts it, otherwise it
// is refused with 2002; without one (a test that serves no authentication stand-in) the OTP is not checked.
package stubs.backend;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public final class SessionEndpoints {

    static final String CLIENT_ID = "adriatic-android";

    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCJZQMpt02kjCslFs3aXrtahEuZ0b5UAIF+Fez+6vNTS6O1r3Ul"
            + "4aKlJmeE1gkN50RmlvF3rQzj8BwWp/3dCc0HtXN/FdwHCjzvG6/Rjk/YDFkRzK+ehgQmVKU5UdlzfTkBNSG1Z70o8M8YkU9qLRll"
            + "a/p+nYm+NmPC7qKrUhvw7/OJt25aQkLSl1WXMb7xef0Wfz6+IKjEEVKu155lLBUczfqIS/v20kjLY1TL86raGPXNBRgbCL9MeHoU"
            + "fGNmpW2IgtR4+/k7pLPNbeWCd/IdeePe7sVVwJjWkFJu6fGmck23hmBSWZbiEOf6wirvmSltLfQy2Xx1tSmfZMGpFRD5AgMBAAEC"
            + "ggEAHgPILhvSRWktn7ucmuDpEvwlu+O7LYSyxUWq8YGISKEUkYNUF0N0kZmTMczES5pDMho1hAx07XKt4DEw31HdzZpRMeknmQ4e"
            + "g6nLvf7V6H/CEYZis0HZtDn3ok8ELxujEWV3CLcx9ristVRBQhO6IZL2NSTbS4d8QcB6Hu0gF4EyA1MVXUkovntrtnDCIBZsYdcA"
            + "iMKmzUloWEC/iwbS3ck4CLae2SfpOnxc5z6jj580kS9hUhxnxKPG/yasLNtJopGh2SqG7j9r2cp5V6Cjnlx0/kDHlwwGWdDUpUy/"
            + "IjKSCQpNVV3PaEclDj/tOnxQysFkX674OzXhAlVHosmk5QKBgQC9sfasnnWvIZFqwip9nPTQG327uAbS5I4vtWyIsFJkHrYfR26d"
            + "E5+H7enOyFlGZP8U20d4eP2fW5SV7TESNc3g73bxRC7rCHCSs0Eyt9+Gg+v78Ysbx1KCokDR0lLtiMf6GzwuNHU6MQv1pPwSPheK"
            + "YQ2VzL2ZchbZUnsAH76JRwKBgQC5aykvutwmjaJMtt9xPFXj7ruXThFnTJBSRnKCTQJ/U5kMewT3d/0xgeDiu7ZhIH49j2EQM7Sn"
            + "ui7WGbXvTTXqXhaphrlrqs1iXQ+fLJ5Vn8+u6RWGnsxCDQ8RyK1S2KH42rSv99I3kbxhVQ8T1x4uU0VhOQHfJg4QpA8lOJCzvwKB"
            + "gAcOhcSqKGqZbxVvn7EIk7riKu0+zVIvGnL/5se293muAsxrFdxWDIs7+ISuw1NxEmQuPBxpM9YnzAE/z6GDyuLhRaV4Cd7Ic5eh"
            + "f31phbE1WyQGOkyQP6uIaazkjB02B2pwdO6rGOlPRcifmJj9IlcNgTnfYfZBXkQ7Y0P/6lClAoGABdbqJSataEltoxzfTKGp0tPh"
            + "9JHw2l/+65hsYs4qFfh8CXiWX3TX9IcynfFrfQOY9jddxzTZq66havzEThUQbaEo9Y3YqRtn/IERzOGK2wd9cvTESMkXhb0DjHvV"
            + "eZZ5A21f42rapAVi+W3EW8ual7rnpHg3Jt/78Wo5T+LIK+ECgYEAhSFGxESTLD9jjO+Ep4BlFRt4+CTD0bNivr0H13l3AZwnz3O8"
            + "maL7jWbH0auHdSME31UwN9+ppJtyb5bXCyYmvf8E4XD0VaetHkh+iTCjuZI1Fa7IZsJb2yGkj4YijKFvFs8TUtL3z9KWMpscOZZc"
            + "T2MBwUIjdB6wStWHyiV1QSY=";

    /** The open sessions' keys, by authId. */
    private final Map<String, byte[]> sessions = new ConcurrentHashMap<>();
    private volatile Predicate<String> otpCheck;

    /** Checks the otp header of establishBackendSession with [check] (e.g. the authentication stand-in's tokens). */
    public SessionEndpoints checkOtpWith(Predicate<String> check) {
        otpCheck = check;
        return this;
    }

    /** Whether [authId] is a session this stand-in opened. */
    public boolean isOpen(String authId) {
        return authId != null && sessions.containsKey(authId);
    }

    BackendServer.Reply authenticate(BackendServer.Call call) {
        if (!CLIENT_ID.equals(call.params().path("clientId").asText())) {
            return BackendServer.Reply.error(2001, "Unknown client");
        }
        byte[] key;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey(),
                    new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            key = cipher.doFinal(Base64.getDecoder().decode(call.params().path("encryptedKey").asText()));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return BackendServer.Reply.error(2002, "Session key rejected");
        }
        if (key.length != 32) {
            return BackendServer.Reply.error(2002, "Session key rejected");
        }
        String authId = UUID.randomUUID().toString();
        sessions.put(authId, key);
        return BackendServer.Reply.ok(BackendServer.JSON.createObjectNode().put("authId", authId).toString());
    }

    BackendServer.Reply establishBackendSession(BackendServer.Call call) {
        if (!isOpen(header(call, "sessionID"))) {
            return new BackendServer.Reply(401, "{}");
        }
        String otp = header(call, "otp");
        if (otp != null && otpCheck != null && !otpCheck.test(otp)) {
            return BackendServer.Reply.error(2002, "OTP rejected");
        }
        return BackendServer.Reply.ok(BackendServer.JSON.valueToTree("hub-" + UUID.randomUUID()).toString());
    }

    private static String header(BackendServer.Call call, String name) {
        List<String> values = call.headers().get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static PrivateKey privateKey() throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
    }
}
