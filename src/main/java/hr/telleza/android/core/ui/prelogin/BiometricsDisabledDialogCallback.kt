package hr.telleza.android.core.ui.prelogin

/**
 * Positive button of the "biometrics disabled" dialog: runs the callback the screen gave.
 */
internal class BiometricsDisabledDialogCallback(private val onPositiveCallback: () -> Unit) : () -> Unit {

    override fun invoke() {
        onPositiveCallback()
    }
}
