package x1

/** Unknown library callback that AdaptiveElementHelper implements: told of a value at an index. */
interface b_2 {
    fun r(index: Int, value: Any?)
}
