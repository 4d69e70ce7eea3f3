/*
 * Describes navigation to the confirmation destination for a consent. It holds the action id plus
 * a Bundle carrying four Int ids, fromPush and a fixed authorizeType of "authorize_consent". The
 * Bundle keys are exactly those ConfirmationArgs.fromBundle requires, so all six must stay in step
 * with it. equals and hashCode cover the same six values, including the constant authorizeType.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import rs.telleza.android.ae.adriatic.R

class NavigateToConsentConfirmationAction(
    val titleId: Int,
    val infoId: Int,
    val iconId: Int,
    val closeBtnId: Int,
    val fromPush: Boolean,

    ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_fragment_confirmation

    /**
     * This is not a constructor parameter, so callers cannot set it. It is the only value that
     * separates this action's Bundle from the payment action's.
     */
    val authorizeType : String = "authorize_consent"

    /**
     * @return this action's arguments as a little [Bundle] that can be easily saved and restored.
     */
    override fun getArguments(): Bundle {
            // A fresh Bundle is built on each call, so changing the returned one does not affect
            // the action.
            val result = Bundle()
            result.putInt("titleId", this.titleId)
            result.putInt("infoId", this.infoId)
            result.putInt("iconId", this.iconId)
            result.putInt("closeBtnId", this.closeBtnId)
            result.putString("authorizeType", this.authorizeType)
            result.putBoolean("fromPush", this.fromPush)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToConsentConfirmationAction) return false
        // Fields are compared in declaration order, and the first mismatch returns false.
        return if (this.titleId != other.titleId) {
            false
        } else if (this.infoId != other.infoId) {
            false
        } else if (this.iconId != other.iconId) {
            false
        } else if (this.closeBtnId != other.closeBtnId) {
            false
        } else if (this.authorizeType != other.authorizeType) {
            false
        } else if (this.fromPush != other.fromPush) {
            false
        } else {
            true
        }

    }

    override fun hashCode(): Int {
        var result = titleId
        result = 31 * result + infoId
        result = 31 * result + iconId
        result = 31 * result + closeBtnId
        result = 31 * result + authorizeType.hashCode()
        // result * 31 equals 31 * result, and fromPush adds 1 when true and 0 when false.
        result = result * 31 + (if (fromPush) 1 else 0)
        return result
    }

    override fun toString(): String {
        return ("NavigateToFragmentConfirmation(titleId=" + this.titleId + ", infoId=" + this.infoId + ", iconId=" + this.iconId + ", closeBtnId=" + this.closeBtnId + ", authorizeType=" + this.authorizeType + ", fromPush=" + this.fromPush + ")")
    }
}
