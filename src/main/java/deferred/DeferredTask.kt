package deferred

/**
 * Work to run later: [deferred] computes the result, [resultCallback] continues with it. With
 * [allowExecOnMainThread] false the work must not run on the main thread.
 */
class DeferredTask<T> {
    var deferred: (() -> T)? = null
    var resultCallback: ((T) -> Any?)? = null
    var allowExecOnMainThread = true
}
