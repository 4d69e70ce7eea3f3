package hr.telleza.android.virtualbranch.ws.chat

/** What the user's side of an audio/video chat sends. */
class AVChatConfiguration(
    var audio: Boolean = true,
    var video: Boolean = false
)
