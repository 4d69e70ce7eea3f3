// Stand-in (backend server not here): an error answer of an endpoint, served as HTTP 555 {"code", "message"}.
package stubs.backend;

public final class EndpointException extends RuntimeException {

    public final int code;

    public EndpointException(int code, String message) {
        super(message);
        this.code = code;
    }
}
