package hr.telleza.android.core.ui.mtoken

/** Which of the mToken screen's timers runs: the one that renews the shown token, or the one that ends the MDS display. */
enum class ActiveTimer { TOKEN, EXPIRY }
