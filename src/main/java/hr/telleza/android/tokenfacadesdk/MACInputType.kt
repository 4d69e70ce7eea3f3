/*
 * How the text of a MAC message is checked and converted before signing.
 */
package hr.telleza.android.tokenfacadesdk

enum class MACInputType { HEX_STRING, ALPHANUMERIC, NUMERIC }
