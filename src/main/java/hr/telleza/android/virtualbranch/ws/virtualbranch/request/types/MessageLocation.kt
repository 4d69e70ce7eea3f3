package hr.telleza.android.virtualbranch.ws.virtualbranch.request.types

/** Whether a direct message was sent by the user or received from the bank. */
enum class MessageLocation {
    SENT, RECEIVED
}
