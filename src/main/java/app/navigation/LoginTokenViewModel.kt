/*
 * Adds nothing to BaseTokenViewModel and inherits authorizeResult and errorEvent unchanged.
 */
package app.navigation

import android.app.Application

class LoginTokenViewModel(application: Application) : BaseTokenViewModel(application)
