package scopes

import context.ParseContext

object KoinScopes {
    /** Keeps [value] under [key] among the client's session values. */
    fun storeValue(context: ParseContext, key: String, value: String) {
        context.getValues()[key] = value
    }
}
