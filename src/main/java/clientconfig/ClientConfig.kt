package clientconfig

import clientapi.ClientConfigApi

/**
 * The application's client configuration.
 */
object ClientConfig : ClientConfigApi
