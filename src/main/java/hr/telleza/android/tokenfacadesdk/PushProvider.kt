package hr.telleza.android.tokenfacadesdk

/**
 * Push service a token is registered with.
 */
enum class PushProvider
