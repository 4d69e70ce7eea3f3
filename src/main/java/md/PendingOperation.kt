package md

/** An operation waiting to be processed; released once processed (CodecUtils.runAndRelease). */
interface PendingOperation {
    fun release()
}
