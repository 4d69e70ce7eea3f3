package hostactivity

/** Marks an element view that manages its own scrolling inside the screen (a list or a scrolling group). */
interface ElementsScreenCallback
