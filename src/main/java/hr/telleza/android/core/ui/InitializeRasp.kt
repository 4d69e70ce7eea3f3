/*
 * Resolves RaspManager from the application's Koin container and calls its initialize method.
 */
package hr.telleza.android.core.ui

import hr.telleza.android.core.ui.rasp.RaspManager
import org.koin.android.ext.android.getKoin

suspend fun initializeRasp(app: CoreUiApplication) {
    app.getKoin().get<RaspManager>().initialize()
}
