package hr.fenlevik.mobile.smap.services.activation.android

import hr.telleza.android.core.ui.CoreUiApplication
import kotlinx.coroutines.GlobalScope

/** The init2PhaseActivation call for [identificationCode]; the SMS code goes out when it runs. */
fun initRegisterRequest(app: CoreUiApplication, identificationCode: String) =
    Init2PhaseActivationAsync(app, identificationCode, GlobalScope)
