package deferred

/** A call to run later: [deferred] computes the result, [resultCallback] receives it; [completed] once done. */
class DeferredCall<T> {
    var deferred: (() -> T)? = null
    var resultCallback: ((T) -> Unit)? = null
    var completed = false
}
