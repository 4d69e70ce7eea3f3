package hr.telleza.android.virtualbranch.ws.virtualbranch

/** Kind of service a plan list is requested for. */
enum class PlanType {
    AUDIO_CHAT, VIDEO_CHAT, TEXT_CHAT
}
