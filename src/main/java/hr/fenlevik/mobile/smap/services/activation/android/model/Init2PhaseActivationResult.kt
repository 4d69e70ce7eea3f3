package hr.fenlevik.mobile.smap.services.activation.android.model

import android.os.Parcelable
import com.fasterxml.jackson.databind.JsonNode
import kotlinx.parcelize.Parcelize

/** ActivationService.init2PhaseActivation's answer: when the SMS code may be resent, and whether a recovery code is set. */
@Parcelize
class Init2PhaseActivationResult(
    var resendSmsTimeout: Int?,
    val remainingAttempts: Int?,
    /** The backend's text for the SMS step (e.g. where the code went), shown above the code field. */
    val message: String? = null,
    /** The user already has an active recovery code: the activation skips setting one. */
    val activeRecoveryCode: Boolean = false,
) : Parcelable {

    companion object {
        @JvmStatic
        fun from(node: JsonNode) = Init2PhaseActivationResult(
            node.get("resendSmsTimeout")?.asInt(),
            node.get("remainingAttempts")?.asInt(),
            node.get("message")?.asText(),
            node.path("activeRecoveryCode").asBoolean(),
        )
    }
}
