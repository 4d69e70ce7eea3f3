package gd

/** What a `*Deferred` / `*Async` backend call yields. */
sealed class FetchResult

class PinSuccessResponse(val value: Any?) : FetchResult()

class Failure(val exception: Exception) : FetchResult(), result.ActivationResult

object PinLoadingResponse : FetchResult()
