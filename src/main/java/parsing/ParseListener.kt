package parsing

/** Marks a listener of the parsing callbacks (none is called on it). */
interface ParseListener
