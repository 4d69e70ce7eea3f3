/*
 * Tells DiffUtil when two direct messages are the same row and when that row needs rebinding.
 */
package chat

import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DirectMessageList

import androidx.recyclerview.widget.DiffUtil

class MessageDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Title is part of identity, so a message whose title changes is treated as removed and
     * reinserted rather than updated.
     */
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        val old = oldItem as DirectMessageList.DirectMessage
        val new = newItem as DirectMessageList.DirectMessage
        return old.id == new.id
                && old.conversationId == new.conversationId
                && old.sentReceived == new.sentReceived
                && old.title == new.title
    }

    /**
     * Checks a subset of the identity fields, so any pair that passed areItemsTheSame also returns
     * true here.
     */
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        val old = oldItem as DirectMessageList.DirectMessage
        val new = newItem as DirectMessageList.DirectMessage
        return old.id == new.id
                && old.conversationId == new.conversationId
                && old.sentReceived == new.sentReceived
    }
}
