package e2

/** Unknown library callback that AdaptiveElementHelper implements: the text direction of the first [count] chars. */
interface c_2 {
    fun d(sequence: CharSequence, count: Int): Int
}
