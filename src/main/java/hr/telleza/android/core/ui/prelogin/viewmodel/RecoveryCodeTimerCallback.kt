package hr.telleza.android.core.ui.prelogin.viewmodel

/**
 * End of the forgot-recovery-code timer: the "forgot the code" option shows.
 */
internal class RecoveryCodeTimerCallback(private val viewModel: RecoveryViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.codeEnabled.value = true
    }
}
