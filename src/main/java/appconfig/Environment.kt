package appconfig

import envconfig.DefaultEnvironment

/**
 * The backend the app talks to. The setting `ae.base.url` (a system property) replaces the base of
 * the service URLs, e.g. to reach the backend stand-in on this machine.
 */
open class Environment(private val baseUrl: String? = System.getProperty("ae.base.url")) {

    /** Token application whose key signs MDS data. */
    val KEY: String = DefaultEnvironment.MDS_SCOPE

    /** [url] with its scheme and host (up to the service path) replaced by the set base URL. */
    fun serviceUrl(url: String): String =
        baseUrl?.let { url.replaceFirst(Regex("^https?://[^/]+/"), it.trimEnd('/') + "/") } ?: url
}
