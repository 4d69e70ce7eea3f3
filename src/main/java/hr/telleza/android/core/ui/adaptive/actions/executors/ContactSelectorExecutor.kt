/*
 * Starts the system contact picker over phone numbers, then puts a result listener on the host.
 * When the pick comes back, the listener reads the picked row's name and number. It adds them to
 * the select action as parameters and hands that action to the host.
 */
package hr.telleza.android.core.ui.adaptive.actions.executors

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Phone
import helpers.AEViewHelpers
import hostactivity.ActivityHost
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.ActionContactSelector

/**
 * ActionContactSelector: lets the user pick a contact's phone number in the contacts app, then runs the
 * selectAction with the contact's name under nameKey and the number under identifierKey.
 */
class ContactSelectorExecutor {

    fun execute(host: ActivityHost, action: ActionContactSelector) {
        host.startActivityForResult(Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), REQUEST_CODE)
        // Assigning the listener replaces whatever listener the host held. A result with another
        // request code, a cancelled pick or a missing URI is ignored and nothing runs.
        host.resultListener = { requestCode, resultCode, data ->
            val picked = data?.data
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && picked != null) {
                // The projection order fixes the indexes read below: 0 is the name and 1 the
                // number. A null cursor, or an empty one, skips the action silently, and only the
                // first row is used.
                host.contentResolver.query(picked, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)?.use {
                    if (it.moveToFirst()) {
                        AEViewHelpers.addParameters(action.selectAction,
                            arrayOf(KeyValuePair(action.nameKey, it.getString(0)), KeyValuePair(action.identifierKey, it.getString(1))))
                        host.handleAction(action.selectAction)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The listener above checks for this code, so any other request that uses 3568 on the same
         * host would be taken as a contact pick.
         */
        const val REQUEST_CODE = 3568
    }
}
