package hr.telleza.android.core.ui.prelogin

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Makes the prelogin screen's executor: one background thread, as the other PIN screens use. */
internal object ExecutorInitializer {
    val instance: ExecutorService
        get() = Executors.newSingleThreadExecutor()
}
