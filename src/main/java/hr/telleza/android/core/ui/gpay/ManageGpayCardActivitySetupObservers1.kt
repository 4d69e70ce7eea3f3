/*
 * Casts its argument to Boolean, then asks tapAndPayClient to select the activity's token with
 * request code 2341.
 */
package hr.telleza.android.core.ui.gpay

internal class ManageGpayCardActivitySetupObservers1(val activity: ManageGpayCardActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Boolean
        activity.tapAndPayClient.requestSelectToken(activity, activity.tokenReferenceId, activity.displayName, 2341)
    }
}
