/*
 * A PinViewModel whose startLogin goes straight to performLogin whatever type is passed, and whose
 * handleResult stops the inherited countdown before completing a banking login with the result.
 */
package app.pin

import android.app.Application
import hr.telleza.android.core.ui.prelogin.LoginType
import holders.EmptyHolder

class BankingTokenViewModel(application: Application) : PinViewModel(application) {

    init {
        // Reads EMPTY; the value itself is not kept.
        EmptyHolder.EMPTY
    }

    override suspend fun startLogin(type: LoginType) {
        performLogin()
    }

    override fun handleResult(result: EmptyHolder) {
        countdownTimer.cancel()
        completeLogin(
            result = result,
            type = LoginType.banking
        )
    }
}
