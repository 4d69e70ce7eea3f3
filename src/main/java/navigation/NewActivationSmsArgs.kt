package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the activation SMS step. The graph's argument is `activeRecoveryCode` (default false): a user
 * who already has an active recovery code skips the recovery code step.
 */
class NewActivationSmsArgs(val skipRecoveryStep: Boolean = false) : NavArgs {

    override fun equals(other: Any?): Boolean =
        this === other || (other is NewActivationSmsArgs && skipRecoveryStep == other.skipRecoveryStep)

    override fun hashCode(): Int = if (skipRecoveryStep) 1 else 0

    override fun toString(): String = "NewActivationSmsArgs(activeRecoveryCode=$skipRecoveryStep)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewActivationSmsArgs {
            bundle.setClassLoader(NewActivationSmsArgs::class.java.classLoader)
            return NewActivationSmsArgs(bundle.getBoolean("activeRecoveryCode", false))
        }
    }
}
