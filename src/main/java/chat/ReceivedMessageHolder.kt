/*
 * Binds a received message row by handing this holder to the layout, then writing the message
 * title into messageText.
 */
package chat

import androidx.databinding.ViewDataBinding

import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DirectMessageList

import app.binding.ReceivedMessageBinding

class ReceivedMessageHolder(
    val binding: ReceivedMessageBinding
) : MessageHolderBase(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(item: DirectMessageList.DirectMessage) {
        binding.apply {
            // Layout variable 5 receives this holder
            setVariable(5, this@ReceivedMessageHolder)
            // Flushes the binding at once, so the direct text assignment below comes after it.
            executePendingBindings()
        }
        binding.messageText.text = item.title
    }

    fun dataBinding(): ViewDataBinding = binding
}
