package result

/** What a `*Job` backend call yields: the answer, or the error that ended the call. */
data class ActionResult(val value: Any? = null, val error: Throwable? = null) : ActivationResult {
    /** The answer, under the name the activation screens read it by. */
    val data: Any? get() = value
}
