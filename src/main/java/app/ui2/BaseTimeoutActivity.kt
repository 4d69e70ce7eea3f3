/*
 * Base activity that watches for inactivity through a TimeoutReceiver, which is created in
 * onCreate and checked on every user interaction. It also lets a BaseToolbarFragment in
 * R.id.container swallow the back press. setTimeoutActive sets the receiver's locked flag and then
 * works through the application's timer: when active, it resets the last update time and removes
 * pending messages, and otherwise it restarts the timer.
 */
package app.ui2

import app.auth.crypto.AppUtils
import android.os.Bundle
import android.os.SystemClock
import hr.telleza.android.core.ui.base.BaseActivity
import hr.telleza.android.core.ui.extensions.hideKeyboard
import hr.telleza.android.core.ui.lock.TimeoutReceiver
import rs.telleza.android.ae.adriatic.R

abstract class BaseTimeoutActivity : BaseActivity() {

    private lateinit var timeoutReceiver: TimeoutReceiver

    protected open fun isTimeoutEnabled(): Boolean {
        return true
    }

    override fun onBackPressed() {

        val fragment = supportFragmentManager.findFragmentById(R.id.container)

        if (fragment is BaseToolbarFragment<*>) {

            // A toolbar fragment that hides its back button swallows the back press entirely, so
            // no navigation or finish happens.
            if (!fragment.showBackButton) {
                return
            }

            hideKeyboard()

            // With an empty back stack the activity is finished directly instead of running default
            // back handling.
            if (supportFragmentManager.backStackEntryCount < 1) {
                finish()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Subclasses choose whether the timeout applies by overriding isTimeoutEnabled, which is
        // read only once, here.
        timeoutReceiver = TimeoutReceiver(this, isTimeoutEnabled())
    }

    fun setTimeoutActive(active: Boolean) {

        timeoutReceiver.locked = active

        AppUtils.getCoreUiApplication(timeoutReceiver.activity).let {
            if (active) {
                it.timer?.run {
                    // Reset last update time
                    lastUpdateTime = SystemClock.elapsedRealtime()
                    handler?.removeMessages(12345) // cancel pending messages
                }
            } else {
                it.timer?.restart()
            }
        }
    }

    final override fun onUserInteraction() {
        super.onUserInteraction()

        timeoutReceiver.checkTimeout()
    }

}
