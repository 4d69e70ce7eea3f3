/*
 * Handles the location picker's result: only for request code 3567 with RESULT_OK, it adds the
 * chosen location id under the selector's key to the selector's follow-up action and runs that
 * action through the handler; other results are ignored.
 */
package hr.telleza.android.core.ui.adaptive.actions

import android.app.Activity
import android.content.Intent

import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.ActionLocationSelector

import helpers.AEViewHelpers

/**
 * On location selected listener.
 * Adds the location id under [ActionLocationSelector.selectKey] to the [ActionLocationSelector.selectAction], and executes it.
 */
class LocationSelectedHandler(private val action: ActionAbstract, private val handler: ActionHandler): Function3<Int, Int, Intent?, Unit> {
    override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == 3567 &&
            resultCode == Activity.RESULT_OK){
            // Null when data or the extra is missing; the pair is still added with that null
            // value.
            val location = data?.getStringExtra("EXTRA_LOCATION_ID")
            (action as ActionLocationSelector).run {
                val act = selectAction
                AEViewHelpers.addParameters(
                    act,
                    arrayOf(KeyValuePair(selectKey, location))
                )
                handler.handleAction(act)
            }

        }
    }
}
