package pinchange

import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException

// The states of a PIN change (ChangePinViewModel.changePinResult).

object ChangePinLoading

object ChangePinSuccess

class ChangePinFailure(val exception: SMAPClientException)
