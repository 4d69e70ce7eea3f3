/*
 * Names three input types, HEX, ALPHANUMERIC and NUMERIC, with no behaviour attached.
 */
package hr.telleza.android.kommons.token

enum class MacInputType { HEX, ALPHANUMERIC, NUMERIC }
