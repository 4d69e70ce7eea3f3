package hr.telleza.android.core.ui.deeplink

import hr.telleza.android.core.ui.base.BaseActivity
import hr.telleza.android.core.ui.base.BaseNavigator
import hr.telleza.android.core.ui.prelogin.BasePreloginActivity
import hr.telleza.android.core.ui.prelogin.coreApp
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.KeyValuePair

/**
 * Opens the screen a deep link names: its host and path are the route, its query the screen's parameters. On a
 * registered device the link waits for the login and opens after it; otherwise its public screen opens at once.
 */
object DeepLinkHandler {

    /** The link that waits for the login (see [openPending]). */
    private var pending: DeepLink? = null

    fun handle(activity: BasePreloginActivity, link: DeepLink) {
        if (activity.coreApp().isAuthorized) {
            pending = link
            activity.startLoginProcess()
        } else {
            BaseNavigator.navigate(activity, route(link), parameters(link))
        }
    }

    /** After a login: opens the screen of the link that waited for it, as a signed-in screen call. */
    fun openPending(activity: BaseActivity) {
        val link = pending ?: return
        pending = null
        activity.handleAction(ActionNavigate().apply { tag = route(link); parameters = parameters(link) })
    }

    private fun route(link: DeepLink) =
        listOfNotNull(link.uri.host, link.uri.path?.trim('/')?.takeIf { it.isNotEmpty() }).joinToString("/")

    private fun parameters(link: DeepLink) =
        link.uri.queryParameterNames.map { KeyValuePair(it, link.uri.getQueryParameter(it)) }
}
