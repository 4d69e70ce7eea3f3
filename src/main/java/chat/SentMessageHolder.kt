/*
 * Binds a sent message row: the layout gets this holder as a variable, and the message title is
 * written straight into messageText.
 */
package chat

import androidx.databinding.ViewDataBinding

import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DirectMessageList

import app.binding.SentMessageBinding

class SentMessageHolder(
    val binding: SentMessageBinding
) : MessageHolderBase(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(item: DirectMessageList.DirectMessage) {
        binding.apply {
            // Layout variable 5 receives this holder
            setVariable(5, this@SentMessageHolder)
            // Runs pending bindings now, before the title is set.
            executePendingBindings()
        }
        binding.messageText.text = item.title
    }

    fun dataBinding(): ViewDataBinding = binding
}
