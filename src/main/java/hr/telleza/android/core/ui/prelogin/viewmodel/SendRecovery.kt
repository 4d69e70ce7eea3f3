package hr.telleza.android.core.ui.prelogin.viewmodel

import com.fasterxml.jackson.databind.JsonNode
import gd.Failure
import gd.PinSuccessResponse
import hr.fenlevik.mobile.smap.services.activation.android.InitRecoveryCodeActivationAsync
import hr.fenlevik.mobile.smap.services.activation.android.model.Init2PhaseActivationResult
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import scopes.viewModelCoroutineScope

/**
 * Starts the recovery of the token of [encryptedEsid] with its [encryptedRecoveryCode] (both sealed under
 * [symmetricKey]); the server answers with the identification code of the new activation and sends its SMS.
 */
internal suspend fun sendRecovery(
    viewModel: RecoveryViewModel,
    symmetricKey: String,
    encryptedRecoveryCode: String,
    encryptedEsid: String
) {
    viewModel.lastRecovery = Triple(symmetricKey, encryptedRecoveryCode, encryptedEsid)
    val result = InitRecoveryCodeActivationAsync(
        viewModel.app, encryptedEsid, symmetricKey, encryptedRecoveryCode, viewModel.viewModelCoroutineScope()
    )().await()
    if (result is PinSuccessResponse) {
        val answer = result.value as JsonNode
        viewModel.identificationCode.set(answer.path("identificationCode").asText())
        viewModel.applyActivationResult(Init2PhaseActivationResult.from(answer))
        viewModel.tokenState.value = result
    } else if (result is Failure) {
        viewModel.message.value = result.exception as? SMAPClientException
            ?: SMAPClientException(1002, result.exception.message, result.exception)
    }
    viewModel.recoverySent.update(result)
}
