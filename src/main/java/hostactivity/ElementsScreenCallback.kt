package hostactivity

/**
 * An element that lays out and scrolls its own content on the screen (a tab holding it is not
 * wrapped in a scroll view).
 */
interface ElementsScreenCallback
