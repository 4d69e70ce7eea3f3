package hr.fenlevik.mobile.smap.services.activation.android

import activation.ActivationClient
import com.fasterxml.jackson.databind.JsonNode
import hr.fenlevik.mobile.smap.services.activation.android.model.Init2PhaseActivationResult
import hr.telleza.android.kommons.remoting.protocol.auth.IClientAuthenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import remoting.EnvelopeServiceClient

/** Client of the backend's ActivationService; [builder] holds the URL of the service method. */
class ActivationServiceClient(
    client: OkHttpClient,
    builder: Request.Builder,
    credential: IClientAuthenticator,
) : EnvelopeServiceClient(client, builder, credential), ActivationClient {

    fun init2PhaseActivation(externalActivationCode: String): Init2PhaseActivationResult =
        Init2PhaseActivationResult.from(call("init2PhaseActivation", "externalActivationCode" to externalActivationCode))

    override fun activateToken(externalActivationCode: String): JsonNode =
        call("activateToken", "externalActivationCode" to externalActivationCode)

    fun initRecoveryCodeActivation(timeout: String, oldKeyId: String, symmetricKey: String, recoveryCode: String): JsonNode =
        call(
            "initRecoveryCodeActivation",
            "timeout" to timeout,
            "oldKeyId" to oldKeyId,
            "symmetricKey" to symmetricKey,
            "recoveryCode" to recoveryCode,
        )

    /** Sets [recoveryCode] up as the recovery code of the token [keyId] (its serial number). */
    fun setupRecoverCode(keyId: String, recoveryCode: String): JsonNode =
        call("setupRecoverCode", "keyId" to keyId, "recoveryCode" to recoveryCode)

    /** setupRecoverCode with the symmetric key, its headers and params covered by a MAC ("mac"). */
    fun setupRecoverCode(keyId: String, symmetricKey: String, recoveryCode: String): JsonNode =
        post("setupRecoverCode", ActivationServiceClientSetupRecoverCodeSerializer(this, keyId, symmetricKey, recoveryCode))
}
