/*
 * Extends TokenViewModel with two observable holders, which LoginTokenViewModel and
 * MTokenViewModel2 both inherit unchanged.
 */
package app.navigation

import android.app.Application
import app.util.ObservableData
import hr.telleza.android.core.ui.prelogin.viewmodel.TokenViewModel

abstract class BaseTokenViewModel(application: Application) : TokenViewModel(application) {

    val authorizeResult = ObservableData<Unit>()

    val errorEvent = ObservableData<String>()
}
