package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import rs.telleza.android.ae.adriatic.R

/** Reset recovery code: from the new recovery code to its confirmation, whose title is [title] (argument "title"). */
class InitRecoveryCodeDirections(val title: String) : NavDirections {

    override fun getActionId(): Int = R.id.navigate_to_fragment_reset_recovery_confirm

    override fun getArguments(): Bundle = Bundle().apply { putString("title", title) }
}
