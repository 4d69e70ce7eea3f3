/*
 * Adds nothing to BaseTokenViewModel; both observable holders come from it unchanged.
 */
package app.navigation

import android.app.Application

class MTokenViewModel2(application: Application) : BaseTokenViewModel(application)
