package resource

import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException

// The states of a request a screen waits for (MTokenViewModel).

object Loading

class Success(val value: Any?)

class Failure(val exception: SMAPClientException)
