/*
 * Application class that takes all of its behaviour from CoreUiApplication unchanged.
 */
package hr.telleza.android.ui.adriatic

import hr.telleza.android.core.ui.CoreUiApplication

class AdriaticApplication : CoreUiApplication()
