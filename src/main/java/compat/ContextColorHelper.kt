package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * The receiver registration of a later androidx.core's `ContextCompat` (core 1.6, the one that fits here, lacks it):
 * [flags] says whether the receiver is exported (2) or not (4).
 */
object ContextColorHelper {

    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int): Intent? =
        context.registerReceiver(receiver, filter, flags)
}
