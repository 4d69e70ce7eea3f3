/*
 * Navigation directions to the login-by-token action; each getArguments call packs the token
 * string and the push flag into a new bundle under the keys "jsonWebToken" and "fromPush".
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import rs.telleza.android.ae.adriatic.R.id as ViewIds

data class NavigateToFragmentLoginByToken(
    val jsonWebToken: String,
    val fromPush: Boolean
) : NavDirections {

    override fun getActionId(): Int = ViewIds.navigate_to_fragment_login_by_token

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("jsonWebToken", jsonWebToken)
            result.putBoolean("fromPush", fromPush)
            return result
        }
}
