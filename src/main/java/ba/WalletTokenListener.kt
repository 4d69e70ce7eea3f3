package ba

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import hr.telleza.android.core.ui.gpay.ActivateGpayCardViewModel

/** Hands the wallet's answer for its active wallet id to the view model: 1 the first check, 2 the id to add the card to. */
class WalletTokenListener(private val viewModel: ActivateGpayCardViewModel, private val kind: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        when (kind) {
            1 -> viewModel.onWalletChecked(task)
            else -> viewModel.onActiveWalletId(task)
        }
    }
}
