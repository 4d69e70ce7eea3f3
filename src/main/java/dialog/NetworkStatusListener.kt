package dialog

/** The screen that tells the user the network is gone; the app keeps it while it shows. */
interface NetworkStatusListener
