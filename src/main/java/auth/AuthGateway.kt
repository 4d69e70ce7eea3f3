package auth

import app.auth.crypto.AppUtils

/**
 * Authentication gateway over the application's utilities, shared as a single by the client module.
 */
class AuthGateway(val appUtils: AppUtils)
