package consent

import app.databinding.PinErrorInfo
import android.app.Application
import appconfig.Environment
import hr.fenlevik.mobile.smap.services.authentication.android.AuthenticationServiceClient
import operations.ConsentRequest
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * The application's settings object (its environment), registered in the client module as its PinErrorInfo.
 */
object ConsentStrings : Environment(), PinErrorInfo {

    /** The token's applications (IDs in dashed hex) that serve the token functions. */
    const val otp = "00000001-00000000-00000000-00000000-00000000"
    const val otpNet = "00000002-00000000-00000000-00000000-00000000"
    const val cr = "00000003-00000000-00000000-00000000-00000000"
    const val mac = "00000004-00000000-00000000-00000000-00000000"

    /** The token's confirmations and rejections go to the authentication service, which checks the token's answers. */
    fun createRequest(): ConsentRequest = object : ConsentRequest {
        override fun send(operation: String, params: Map<String, String?>) {
            val koin = GlobalContext.get()
            koin.get<AuthenticationServiceClient> { parametersOf("AuthenticationService", operation, koin.get<Application>()) }
                .send(operation, params)
        }
    }
}
