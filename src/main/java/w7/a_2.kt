package w7

/** Unknown library callback that AdaptiveElementHelper implements: hands out a new id. */
interface a_2 {
    fun i(): String
}
