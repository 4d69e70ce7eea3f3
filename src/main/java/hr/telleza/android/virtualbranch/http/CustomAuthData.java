/*
 * Mutable bean with two string maps, auth data and context data, matching the parameters of
 * authenticateCustom. Both stay null until set, and the getters return the stored maps, not
 * copies.
 */
package hr.telleza.android.virtualbranch.http;

import java.util.Map;

/**
 * JSON body of the custom authenticator.
 */
public class CustomAuthData {

    private Map<String, String> authData;

    private Map<String, String> contextData;

    public Map<String, String> getAuthData() {
        return authData;
    }

    public void setAuthData(final Map<String, String> authData) {
        this.authData = authData;
    }

    public Map<String, String> getContextData() {
        return contextData;
    }

    public void setContextData(final Map<String, String> contextData) {
        this.contextData = contextData;
    }
}
