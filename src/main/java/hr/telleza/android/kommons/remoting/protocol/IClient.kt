package hr.telleza.android.kommons.remoting.protocol

/** A remote service client; its calls fail with [SMAPClientException]. */
interface IClient {

    /**
     * A failed call. [code] is the server's error code (the body of an HTTP 555 answer) or the client's own:
     * 1001 general request error, 1002 network error.
     */
    open class SMAPClientException @JvmOverloads constructor(
        val code: Int,
        message: String?,
        cause: Throwable? = null
    ) : Exception(message, cause)

    /** An HTTP status other than 2xx and 555; [code] is the status. */
    class SMAPClientHttpException(code: Int, message: String?) : SMAPClientException(code, message)
}
