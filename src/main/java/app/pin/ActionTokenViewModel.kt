/*
 * On a result, stops the countdown and completes a banking login that carries actionJob.
 */
package app.pin

import android.app.Application
import hr.telleza.android.core.ui.prelogin.LoginType
import holders.EmptyHolder

class ActionTokenViewModel(application: Application) : PinViewModel(application) {

    /**
     * Must be set before handleResult runs, or reading it throws.
     */
    lateinit var actionJob: (() -> Any?)

    override fun handleResult(result: EmptyHolder) {
        countdownTimer.cancel()
        completeLogin(
            result = result,
            type = LoginType.banking,
            actionJob = actionJob
        )
    }
}
