package pinchange

import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException

// The states of a PIN change (ChangePinViewModel.changePinResult).

object ChangePinLoading

object ChangePinSuccess

class ChangePinFailure(val exception: SMAPClientException)

/** The title argument of the change-PIN screens. */
class TitleArgs(val title: String)
