/*
 * Reads the confirmation destination's arguments back from a Bundle: four Int ids, an
 * authorizeType String and fromPush. The keys match those written by getArguments in
 * NavigateToConsentConfirmationAction and NavigateToPaymentConfirmationAction. A Bundle from
 * either action therefore parses here, and authorizeType ("authorize_consent" or
 * "authorize_payment") tells the two apart. Every key is required, and fromBundle throws
 * IllegalArgumentException at the first one missing.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

class ConfirmationArgs(
    val titleId: Int,
    val infoId: Int,
    val iconId: Int,
    val closeBtnId: Int,
    val authorizeType: String,
    val fromPush: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationArgs) return false
        if (titleId != other.titleId) return false
        if (infoId != other.infoId) return false
        if (iconId != other.iconId) return false
        if (closeBtnId != other.closeBtnId) return false
        if (authorizeType != other.authorizeType) return false
        if (fromPush != other.fromPush) return false
        return true
    }

    override fun hashCode(): Int {
        // Worked example: ids 1, 2, 3, 4 give 1, 33, 1026, then 31810 before authorizeType and
        // fromPush are mixed in. Int arithmetic wraps silently on overflow.
        var result = titleId
        result = 31 * result + infoId
        result = 31 * result + iconId
        result = 31 * result + closeBtnId
        result = 31 * result + authorizeType.hashCode()
        result = 31 * result + (if (fromPush) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ConfirmationFragmentArgs(titleId=$titleId, infoId=$infoId, iconId=$iconId, closeBtnId=$closeBtnId, authorizeType=$authorizeType, fromPush=$fromPush)"
    }

    @Suppress("CanBeVal", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationArgs {
            // The class loader is set before any lookup so the Bundle can unparcel with the app's
            // classes.
            bundle.setClassLoader(ConfirmationArgs::class.java.classLoader)
            val __titleId : Int
            if (bundle.containsKey("titleId")) {
                // getInt returns 0 for a key that holds a non-Int value, so only a missing key is
                // caught here.
                __titleId = bundle.getInt("titleId")
            } else {
                throw IllegalArgumentException("Required argument \"titleId\" is missing and does not have an android:defaultValue")
            }

            val __infoId : Int
            if (bundle.containsKey("infoId")) {
                __infoId = bundle.getInt("infoId")
            } else {
                throw IllegalArgumentException("Required argument \"infoId\" is missing and does not have an android:defaultValue")
            }

            val __iconId : Int
            if (bundle.containsKey("iconId")) {
                __iconId = bundle.getInt("iconId")
            } else {
                throw IllegalArgumentException("Required argument \"iconId\" is missing and does not have an android:defaultValue")
            }

            val __closeBtnId : Int
            if (bundle.containsKey("closeBtnId")) {
                __closeBtnId = bundle.getInt("closeBtnId")
            } else {
                throw IllegalArgumentException("Required argument \"closeBtnId\" is missing and does not have an android:defaultValue")
            }

            val _authorizeType : String
            if (bundle.containsKey("authorizeType")) {
                // A stored null or a non-String value both come back as null and throw here. Any
                // non-null string is accepted, not only the two authorizeType values the actions
                // write.
                _authorizeType = bundle.getString("authorizeType")
                    ?: throw IllegalArgumentException("Argument \"authorizeType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"authorizeType\" is missing and does not have an android:defaultValue")
            }

            val _fromPush : Boolean
            if (bundle.containsKey("fromPush")) {
                // The last required key. A non-boolean value silently reads as false.
                _fromPush = bundle.getBoolean("fromPush")
            } else {
                throw IllegalArgumentException("Required argument \"fromPush\" is missing and does not have an android:defaultValue")
            }

            // The constructor parameter order here must match the class's declaration order, since
            // all six are positional.
            return ConfirmationArgs(__titleId, __infoId, __iconId, __closeBtnId, _authorizeType, _fromPush)
        }
    }
}
