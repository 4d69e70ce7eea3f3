package hr.telleza.android.core.ui.deeplink

import androidx.appcompat.app.AppCompatActivity
import hr.telleza.android.core.ui.base.BaseNavigator
import hr.telleza.services.ae.core.android.model.KeyValuePair

/** Opens the screen a deep link names: its host and path are the route, its query the screen's parameters. */
object DeepLinkHandler {

    fun handle(activity: AppCompatActivity, link: DeepLink) {
        val uri = link.uri
        val route = listOfNotNull(uri.host, uri.path?.trim('/')?.takeIf { it.isNotEmpty() }).joinToString("/")
        val parameters = uri.queryParameterNames.map { KeyValuePair(it, uri.getQueryParameter(it)) }
        BaseNavigator.navigate(activity, route, parameters)
    }
}
