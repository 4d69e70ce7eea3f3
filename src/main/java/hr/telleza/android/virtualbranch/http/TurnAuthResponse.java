/*
 * Mutable bean of a TURN authentication result: the username and password credentials, their ttl
 * and the server URIs. The references stay null and ttl stays zero until set.
 */
package hr.telleza.android.virtualbranch.http;

import java.util.List;

/**
 * Time-limited TURN credentials and the TURN server URIs.
 */
public class TurnAuthResponse {

    private String username;

    private String password;

    private long ttl;

    private List<String> uris;

    public String getUsername() {
        return username;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(final long ttl) {
        this.ttl = ttl;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<String> getUris() {
        return uris;
    }

    public void setUris(final List<String> uris) {
        this.uris = uris;
    }
}
