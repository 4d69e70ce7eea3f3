package hr.telleza.android.virtualbranch.http;

/**
 * Result of an authentication adapter: the token that logs in to the virtual branch, or the error.
 */
public class AuthResponse {

    private boolean success;

    private String token;

    private String error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(final boolean success) {
        this.success = success;
    }

    public String getToken() {
        return token;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public String getError() {
        return error;
    }

    public void setError(final String error) {
        this.error = error;
    }
}
