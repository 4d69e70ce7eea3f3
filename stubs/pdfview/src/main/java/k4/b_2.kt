// Stand-in for the outside PDF view library (not served): its listener of a failed document load.
package k4

/** Told that the document could not be loaded or opened. */
interface b_2 {
    fun a(error: Throwable)
}
