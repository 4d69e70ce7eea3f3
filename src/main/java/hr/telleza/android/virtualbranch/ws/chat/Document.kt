package hr.telleza.android.virtualbranch.ws.chat

/** A document the agent shared in a chat. */
class Document {
    var name: String? = null
    var disposition: String? = null
    var downloadKey: String? = null
}
