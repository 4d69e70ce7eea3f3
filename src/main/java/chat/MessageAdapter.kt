/*
 * Shows direct messages in a RecyclerView, choosing a received or sent row layout per item and
 * leaving list diffing to MessageDiffCallback. Items are held as Any, but every path casts them to
 * DirectMessage, so any other item type throws ClassCastException.
 */
package chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import hr.telleza.android.virtualbranch.ws.virtualbranch.request.types.MessageLocation
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DirectMessageList

import app.binding.ReceivedMessageBinding
import app.binding.SentMessageBinding

import rs.telleza.android.ae.adriatic.R

class MessageAdapter(
    val context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    MessageDiffCallback()
) {
    // Received messages use view type 0, all others 1
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position] as DirectMessageList.DirectMessage
        // Compares against the enum constant's name string, so any other sentReceived value, null
        // included, is treated as sent.
        return if (item.sentReceived != MessageLocation.RECEIVED.name)
            1
        else
            ReceivedMessageHolder.VIEW_TYPE
    }

    /**
     * Only view type 0 gets the received layout; every other value falls to the sent layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ReceivedMessageHolder.VIEW_TYPE -> {
                val binding: ReceivedMessageBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.viewholder_chat_message_received, parent, false
                )
                ReceivedMessageHolder(binding)
            }
            else -> {
                val binding: SentMessageBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.viewholder_chat_message_sent, parent, false
                )
                SentMessageHolder(binding)
            }
        }
    }

    /**
     * The cast to MessageHolderBase holds because onCreateViewHolder only ever returns the two
     * holder types that extend it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MessageHolderBase).bind(
            currentList[position] as DirectMessageList.DirectMessage
        )
    }
}
