package session

/** Holds the signed-in user's session for the token manager (one per application). */
class SessionHolder {
    /** The signed-in user's ID, which the locator's events are tracked for (none before a login). */
    var userId: String? = null
}
