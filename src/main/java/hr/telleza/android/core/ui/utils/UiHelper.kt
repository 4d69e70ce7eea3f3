package hr.telleza.android.core.ui.utils

import android.content.Context
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException

/** UI helpers of the application (a Koin single). */
class UiHelper(private val app: CoreUiApplication) {

    /** The error as the client's exception (a service error as it is, anything else as a general error). */
    @Suppress("UNUSED_PARAMETER")
    fun toClientException(error: Throwable, context: Context): SMAPClientException =
        error as? SMAPClientException ?: SMAPClientException(1001, error.message, error)
}
