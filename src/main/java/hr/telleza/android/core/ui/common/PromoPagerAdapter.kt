/*
 * Binds promo messages as the pages of a RecyclerView-based pager, one page per message.
 * onBindViewHolder fills a cached PageHolder according to the message's subtype: a PromoMessage
 * shows two buttons and a close view, while a PromoMessageLarge shows one button and no close
 * view. Button, page and close taps hand their actions to the shared listener. Closing removes the
 * message from items before the listener or the adapter redraws.
 */
package hr.telleza.android.core.ui.common

import actions.ActionListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.ui.android.model.PromoMessage
import hr.telleza.services.ae.core.ui.android.model.PromoMessageAbstract
import hr.telleza.services.ae.core.ui.android.model.PromoMessageLarge
import rs.telleza.android.ae.adriatic.R
import viewhelper.ApplicationViewHelper

/**
 * Pages of the promo pager: one page a promo message (image, title, text and its actions). The actions go to
 * [listener]; closing a message takes it off the pages.
 */
class PromoPagerAdapter(
    private val context: Context,
    private val viewHelper: ApplicationViewHelper
) : RecyclerView.Adapter<PromoPagerAdapter.PageHolder>() {

    var items: MutableList<PromoMessageAbstract> = mutableListOf()

    var listener: ActionListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(context).inflate(R.layout.viewholder_promo_message, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val message = items[position]
        // A message of any other subtype binds none of these views; it gets only the page click
        // below.
        when (message) {
            is PromoMessage -> {
                viewHelper.loadImage(holder.image, message.image)
                holder.title.text = message.title
                // The body is shown when text is null.
                holder.text.text = message.text ?: message.body
                bindAction(holder.primary, message.primaryAction)
                bindAction(holder.secondary, message.secondaryAction)
                // The close view appears only when there is a close action, though its click is
                // set either way.
                holder.close.visibility = if (message.closeAction != null) View.VISIBLE else View.GONE
                holder.close.setOnClickListener { close(message, message.closeAction) }
            }
            is PromoMessageLarge -> {
                viewHelper.loadImage(holder.image, message.background)
                // The headline is preferred over the title and the subheadline over the message;
                // each shows its value.
                holder.title.text = (message.headline ?: message.title)?.value
                holder.text.text = (message.subheadline ?: message.message)?.value
                bindAction(holder.primary, message.action)
                // Passing null hides the secondary button and makes its click do nothing. This
                // matters because a recycled holder may come from a PromoMessage page that showed
                // it.
                bindAction(holder.secondary, null)
                holder.close.visibility = View.GONE
            }
        }
        // A tap on the page itself runs the message's click action, if it has one.
        holder.itemView.setOnClickListener { message.clickAction?.let { listener?.onActionSelected(it) } }
    }

    /**
     * The button is shown only with an action and is labelled with the action's target. The
     * listener is read at click time, so a later-assigned listener still gets the action.
     */
    private fun bindAction(button: Button, action: ActionAbstract?) {
        button.visibility = if (action != null) View.VISIBLE else View.GONE
        button.text = action?.target
        button.setOnClickListener { action?.let { listener?.onActionSelected(it) } }
    }

    /** Takes [message] off the pages; its close action (if any) is run after the pages are redrawn. */
    private fun close(message: PromoMessageAbstract, closeAction: ActionAbstract?) {
        items.remove(message)
        // With a close action, the change is handed to the listener's onActionResult and this
        // adapter sends no notify. Without one, the adapter redraws all pages itself.
        if (closeAction != null) listener?.onActionResult(closeAction) else notifyDataSetChanged()
    }

    /**
     * The page's views are looked up once, when the page is inflated, and reused on every bind.
     */
    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.promoImage)
        val title: TextView = view.findViewById(R.id.promoTitle)
        val text: TextView = view.findViewById(R.id.promoText)
        val primary: Button = view.findViewById(R.id.promoPrimaryAction)
        val secondary: Button = view.findViewById(R.id.promoSecondaryAction)
        val close: View = view.findViewById(R.id.promoClose)
    }
}
