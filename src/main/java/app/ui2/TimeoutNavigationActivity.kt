/*
 * Navigation activity with an inactivity timeout: a TimeoutReceiver is built in onCreate with a
 * fixed true flag and checked on each user interaction. Subclasses cannot override either step.
 */
package app.ui2

import android.os.Bundle
import hr.telleza.android.core.ui.lock.TimeoutReceiver

abstract class TimeoutNavigationActivity : NavigationActivity() {

    private lateinit var timeoutReceiver: TimeoutReceiver

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timeoutReceiver = TimeoutReceiver(this, true)
    }

    final override fun onUserInteraction() {
        super.onUserInteraction()

        timeoutReceiver.checkTimeout()
    }

}
