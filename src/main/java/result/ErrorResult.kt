package result

import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException

/** A login or token operation ended with [exception] (its code picks the dialog). */
class ErrorResult(val exception: SMAPClientException) : ActivationResult
