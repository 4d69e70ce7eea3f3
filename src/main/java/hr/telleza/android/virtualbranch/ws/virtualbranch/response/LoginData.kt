package hr.telleza.android.virtualbranch.ws.virtualbranch.response

/** The virtual branch's answer to a WebSocket login. */
class LoginData {
    var userId: String? = null
    var displayName: String? = null
}
