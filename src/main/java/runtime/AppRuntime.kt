package runtime

import hr.telleza.android.core.ui.CoreUiApplication
import modules.ActionModule

/**
 * The application's action module, bound to the running application.
 */
class AppRuntime(val application: CoreUiApplication) : ActionModule
