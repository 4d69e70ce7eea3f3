/*
 * Builds navigation back-stack entries, derives a token unlock key from a PIN, and sets a card
 * view delegate's maximum elevation and padding. The two entry builders chain: newBackStackEntry
 * fills in an id and saved state, then calls createBackStackEntry. generateUnlockKey picks a PIN
 * key derivation from a per-token setting kept in the secure storage of the generator's context.
 * setMaxElevation writes the background's state and then calls updatePadding, which reads that
 * same state back.
 */
package app.ui.helpers

import android.content.Context
import android.os.Bundle
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle.State
import androidx.navigation.NavDestination
import derivations.ConfigurablePinKeyDerivation
import derivations.DefaultPinKeyDerivation
import hr.telleza.android.crypto.TokenKeyGenerator.TokenKeyGeneratorAction
import hr.telleza.android.crypto.pinderivation.PinDerivationException
import hr.telleza.android.kommons.app.StorageProvider
import hr.telleza.android.kommons.storage.PreferenceStorage
import java.util.UUID
import logging.ErrorLogger
import pin.PinCode
import pinkeys.PinKeyDerivation
import tokenkeys.TokenKeyGeneratorImpl
import tokens.TokenKeySource

/**
 * Members of AdaptiveElementHelper that copy library internals (navigation back-stack entries, CardView padding,
 * the token SDK's PIN key derivation) and cannot compile against the served versions; nothing calls them.
 * Kept as they stand in AdaptiveElementHelper; this file is not built (see the README).
 */
class AdaptiveElementHelperLibraryCopies {

    companion object {
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: State,
            viewModelStoreProvider: j0_2?,
            id: String,
            savedState: Bundle?
        ): androidx.navigation.b_2 =
            androidx.navigation.b_2(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, savedState)

        @JvmStatic
        fun newBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: State,
            viewModelStoreProvider: a2.n_2?
        ): androidx.navigation.b_2 {
            // Each entry gets a fresh random UUID string as its id, and its saved state starts as
            // null.
            val id = UUID.randomUUID().toString()
            return createBackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        @JvmStatic
        fun generateUnlockKey(tokenKeyGenerator: TokenKeySource, pin: PinCode, localTokenId: String): ByteArray {
            val action = TokenKeyGeneratorAction.UNLOCK
            // These casts throw ClassCastException unless the key source, its context and that
            // context's secure storage are of these concrete types.
            val generator = tokenKeyGenerator as TokenKeyGeneratorImpl
            val context = generator.context
            val storage = (context as StorageProvider).getSecureStorage()
            // The setting's key is "derivation" followed by the token id, so each token keeps its
            // own type; a missing setting reads as 4, which falls to the default branch.
            val derivationType = (storage as PreferenceStorage).getInt("derivation" + localTokenId, 4)
            // Types 2 and 3 differ only in the last argument, 1 or 0; every other value uses
            // DefaultPinKeyDerivation.
            val derivation: PinKeyDerivation = when (derivationType) {
                2 -> ConfigurablePinKeyDerivation(1000, context, 1)
                3 -> ConfigurablePinKeyDerivation(1000, context, 0)
                else -> DefaultPinKeyDerivation(1000, context)
            }
            var key: ByteArray
            try {
                key = derivation.deriveKey(action, pin, localTokenId, 16)
            } catch (e: PinDerivationException) {
                // A failed derivation is logged and yields an empty array instead of an exception,
                // so callers get a zero-length key.
                ErrorLogger.logError(e, "error generating token key")
                key = ByteArray(0)
            }
            return key
        }
    }

    fun setMaxElevation(cardViewDelegate: j8.a_2, maxElevation: Float) {
        val background = cardViewDelegate.b as i0.a_2
        val useCompatPadding = (cardViewDelegate.c as CardView).useCompatPadding
        val preventCornerOverlap = (cardViewDelegate.c as CardView).preventCornerOverlap
        // The background is rewritten and redrawn only when the elevation, compat padding or
        // corner-overlap flag changed; padding is recomputed in every case.
        if (maxElevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = maxElevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.c(null)
            background.invalidateSelf()
        }
        updatePadding(cardViewDelegate)
    }

    fun updatePadding(cardViewDelegate: j8.a_2) {
        // Without compat padding the delegate gets zero insets on all four sides.
        if (!(cardViewDelegate.c as CardView).useCompatPadding) {
            cardViewDelegate.E(0, 0, 0, 0)
            return
        }
        val background = cardViewDelegate.b as i0.a_2
        val elevation = background.e
        val radius = background.a
        val horizontalPadding: Float = if ((cardViewDelegate.c as CardView).preventCornerOverlap) {
            ((1.0 - i0.b_2.a) * radius + elevation).toFloat()
        } else {
            elevation
        }
        // Rounding up keeps each inset a whole number at least as large as the computed value; for
        // example, elevation 2.5 without corner-overlap prevention gives a horizontal inset of 3.
        val horizontal = Math.ceil(horizontalPadding.toDouble()).toInt()
        val vertical = Math.ceil(
            i0.b_2.a(elevation, radius, (cardViewDelegate.c as CardView).preventCornerOverlap).toDouble()
        ).toInt()
        // Left and right share the horizontal value, and top and bottom share the vertical one.
        cardViewDelegate.E(horizontal, vertical, horizontal, vertical)
    }
}
