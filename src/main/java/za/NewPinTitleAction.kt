package za

import android.os.Bundle
import androidx.navigation.NavDirections
import rs.telleza.android.ae.adriatic.R

/** Change PIN: from the new PIN to the confirmation screen, whose title is [title] (argument "title"). */
class NewPinTitleAction(val title: String) : NavDirections {

    override fun getActionId(): Int = R.id.navigate_to_fragment_confirm_pin

    override fun getArguments(): Bundle = Bundle().apply { putString("title", title) }
}
