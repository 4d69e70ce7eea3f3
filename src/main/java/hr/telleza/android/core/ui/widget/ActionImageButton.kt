/*
 * Builds an icon-only action button from an ActionLogicWrapper. Taps go to a ClickActionListener
 * built from the same wrapper. When the action has an image, that image supplies the content
 * description, and its loaded drawable is set through the loader's callback. Two
 * ActionItemViewModel instances, observed with the screen as owner, drive state: the one from
 * logicBefore sets enabled and the one from logicAfter sets visibility. The button also subscribes
 * itself to SCREEN_SHOWN on the screen's SCREEN_LIFECYCLE event-bus channel.
 */
package hr.telleza.android.core.ui.widget

import x9.ActionItemViewModel
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.list.holders.ClickActionListener
import hr.telleza.android.ae.core.architecture.EventBus
import app.util.MessageCallback
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import iconbinding.into
import iconloading.iconLoader
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import app.navigation.ObserverAdapter as ObserverWrapper

class ActionImageButton(
    screen: AEScreen, actionWrapper: ActionLogicWrapper
) : AppCompatImageView(screen.requireContext(), null), MessageCallback {

    companion object {
        const val INITIAL_VALUE = 0
    }

    val eventBus: EventBus = screen.eventBus()

    init {
        val logicBefore = ActionItemViewModel(screen, actionWrapper.logicBefore, true)
        val logicAfter = ActionItemViewModel(screen, actionWrapper.logicAfter, true)

        scaleType = ImageView.ScaleType.CENTER
        setOnClickListener(ClickActionListener(4, screen, actionWrapper))

        actionWrapper
            .action
            .image
            ?.also {
                contentDescription = it.label
                iconLoader().load(context, it).into { drawable -> setImageDrawable(drawable) }
            }

        // A false value gives GONE rather than INVISIBLE, so a hidden button frees its layout
        // space instead of leaving a gap.
        logicAfter.observe(screen, ObserverWrapper(0, { visible: Boolean -> visibility = if (visible) VISIBLE else GONE }))
        logicBefore.observe(screen, ObserverWrapper(0, { enabled: Boolean -> isEnabled = enabled }))

        eventBus.channel("SCREEN_LIFECYCLE").subscribe(screen, this, "SCREEN_SHOWN")
    }

    override fun onMessage(channel: String, key: String, value: String?) {
        if (channel == "SCREEN_LIFECYCLE") {
        }
    }
}
