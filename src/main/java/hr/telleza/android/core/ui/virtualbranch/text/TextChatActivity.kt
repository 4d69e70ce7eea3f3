/*
 * Shows the text chat. The waiting fragment covers the screen until the view model reports a
 * login. Then the chat layout shows the messages the view model lists, and the send button passes
 * the typed text to the view model.
 */
package hr.telleza.android.core.ui.virtualbranch.text

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityTextChatBinding
import chat.MessageAdapter
import fc.BaseVirtualBranchActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R

/** The text chat: the waiting screen while the customer is logged in, then the messages and a field to send one. */
class TextChatActivity : BaseVirtualBranchActivity<ActivityTextChatBinding>() {

    private val viewModel: TextChatViewModel by viewModel()

    override fun getBaseViewModel(): ViewModel = viewModel

    override val layoutId: Int
        get() = R.layout.activity_text_chat

    override fun init(savedInstanceState: Bundle?) {
        val adapter = MessageAdapter(this)
        viewBinding.messageList.layoutManager = LinearLayoutManager(this)
        viewBinding.messageList.adapter = adapter
        // commitNow adds the waiting fragment at once, so the login observer below can find it in
        // the container and remove it.
        supportFragmentManager.beginTransaction().replace(R.id.waiting_container, TextChatWaitingFragment()).commitNow()

        viewBinding.sendButton.setOnClickListener {
            viewModel.sendMessage(viewBinding.messageText.text.toString())
            viewBinding.messageText.text.clear()
        }

        with(viewModel) {
            loggedInState.observe(this@TextChatActivity) {
                supportFragmentManager.findFragmentById(R.id.waiting_container)?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                }
                viewBinding.chatLayout.visibility = View.VISIBLE
            }
            messagesState.observe(this@TextChatActivity) { adapter.submitList(it) }

            // The extras must be parsed before authenticateTextChat, because authenticate reads
            // the branch URL and the user ID from them. With no URL it posts an error instead of
            // logging in.
            parseExtras(intent.getParcelableArrayListExtra("EXTRA_DATA"))
            authenticateTextChat()
        }
    }
}
