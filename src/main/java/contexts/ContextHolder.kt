package contexts

import android.content.Context

import hr.telleza.android.kommons.app.BaseApplication

import providers.ContextProvider

class ContextHolder(context: BaseApplication) : ContextProvider {
    /**
     * This assignment compiles only because BaseApplication is a Context subtype.
     */
    val context: Context = context
}
