// Stand-in for the outside PDF view library (not served): its listener of a finished document load.
package k4

/** Told that the document is shown, with its page count. */
interface c_2 {
    fun a(pageCount: Int)
}
