package contexts

/** The application, as told about the signed-in state (it holds the token session). */
interface AuthStateListener
