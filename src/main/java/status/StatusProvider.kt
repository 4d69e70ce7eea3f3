package status

/** Maps a status code to another. */
interface StatusProvider {
    fun getStatus(value: Int): Int
}
