package widgetlisteners

/** What a swiping layer tells of its swipes (the list's swipe group, [selection.SwipeStateListener]). */
interface OnSwipeStateChangedListener
