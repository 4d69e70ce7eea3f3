/*
 * Gives both chat row holders one bind method, letting the adapter bind any row through a single
 * cast.
 */
package chat

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import hr.telleza.android.virtualbranch.ws.virtualbranch.response.DirectMessageList

abstract class MessageHolderBase(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: DirectMessageList.DirectMessage)
}
