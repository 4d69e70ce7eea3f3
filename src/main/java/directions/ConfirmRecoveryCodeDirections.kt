package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import rs.telleza.android.ae.adriatic.R

/** Reset recovery code: from the confirmed recovery code to the PIN dialog, whose title is [title] (argument "title"). */
class ConfirmRecoveryCodeDirections(val title: String) : NavDirections {

    override fun getActionId(): Int = R.id.navigate_to_dialog_recovery_enter_pin

    override fun getArguments(): Bundle = Bundle().apply { putString("title", title) }
}
