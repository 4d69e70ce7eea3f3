package hr.telleza.android.virtualbranch.ws.virtualbranch.response

/** The direct messages of the user's conversation with the bank, oldest first. */
class DirectMessageList {
    var messages: List<DirectMessage> = emptyList()

    class DirectMessage {
        var id: String? = null
        var conversationId: String? = null
        /** A MessageLocation name: SENT or RECEIVED. */
        var sentReceived: String? = null
        var title: String? = null
    }
}
