package result

/** A login or token operation is running (the screens show their progress dialog). */
object Loading : ActivationResult
