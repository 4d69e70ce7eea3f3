package session

/** Holds the signed-in user's session for the token manager (one per application). */
class SessionHolder
