package contexts

import android.content.Context

import hr.telleza.android.kommons.app.AppContext

import providers.ContextProvider

class ContextHolder(context: AppContext) : ContextProvider {
    /**
     * This assignment compiles only because AppContext is a Context subtype.
     */
    val context: Context = context
}
