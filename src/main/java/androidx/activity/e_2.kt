package androidx.activity

import hr.telleza.android.core.ui.widget.TokenProgressView

/** The project's Runnable lambda class: [id] picks what runs on [target] (26: a token progress tick). */
class e_2(private val target: Any, private val id: Int) : Runnable {

    override fun run() {
        when (id) {
            26 -> (target as TokenProgressView).updateProgress()
        }
    }
}
