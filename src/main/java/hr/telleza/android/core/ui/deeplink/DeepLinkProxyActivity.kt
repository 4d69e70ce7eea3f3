package hr.telleza.android.core.ui.deeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Entry of deep links: hands the link (the intent's data) on to the login screen as "deepLinkUri". */
open class DeepLinkProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val login = Intent("$packageName.action.LOGIN")
        intent.data?.let { login.putExtra("deepLinkUri", DeepLink(it)) }
        startActivity(login)
        finish()
    }
}
