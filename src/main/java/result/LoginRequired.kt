package result

/** The token operation needs a new login first (the session is gone). */
object LoginRequired
