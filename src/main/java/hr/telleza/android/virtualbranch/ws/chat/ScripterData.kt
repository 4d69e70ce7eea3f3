package hr.telleza.android.virtualbranch.ws.chat

/** A scripted step the agent pushes to the user's screen. */
class ScripterData {
    var title: String? = null
    var text: String? = null
}
