/*
 * A deep-link proxy activity that adds nothing to its base class.
 */
package hr.telleza.android.ui.adriatic.prelogin

import hr.telleza.android.core.ui.deeplink.DeepLinkProxyActivity

class AdriaticDeepLinkProxyActivity : DeepLinkProxyActivity()
