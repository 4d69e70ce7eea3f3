package za

import android.os.Bundle
import androidx.navigation.NavDirections
import rs.telleza.android.ae.adriatic.R

/** Change PIN: from the old PIN to the new PIN screen, whose title is [title] (argument "title"). */
class OldPinTitleAction(val title: String) : NavDirections {

    override fun getActionId(): Int = R.id.navigate_to_fragment_new_pin

    override fun getArguments(): Bundle = Bundle().apply { putString("title", title) }
}
