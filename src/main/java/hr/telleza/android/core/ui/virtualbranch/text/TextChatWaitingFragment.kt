/*
 * Shows a text-chat client its place in the waiting line and the expected wait, and lets them
 * leave the queue. The view model is scoped to the hosting activity, so this screen reads the
 * queue state it exposes through waitingState and closes its chatClient from the disconnect
 * dialog. The view is built in onCreateView and the action bar and button are wired in
 * onViewCreated. The waiting observer is attached after that and is tied to the view's lifecycle.
 */
package hr.telleza.android.core.ui.virtualbranch.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import gc.TextChatWaitingViewModel
import hr.telleza.android.core.ui.utils.DialogUtils
import app.binding.TextChatWaitingBinding
import kb.findActionBar
import rs.telleza.android.ae.adriatic.R

class TextChatWaitingFragment : Fragment() {

    // Shared with the hosting activity
    private val viewModelDelegate = activityViewModels<TextChatWaitingViewModel>()

    private lateinit var binding: TextChatWaitingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_text_chat_waiting, container, false)
        val viewModel = viewModelDelegate.value
        binding.apply {
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.findActionBar()?.apply {
            setTitle("")
            setDisplayHomeAsUpEnabled(true)
        }

        binding.disconnectButton.setOnClickListener {
            showDisconnectDialog(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner rather than to the fragment, so updates stop when the view
        // is destroyed and never reach a stale binding.
        viewModelDelegate.value.waitingState.observe(viewLifecycleOwner, Observer {
            // The line position is truncated to an integer before it is shown.
            binding.waitingLineText.text = getString(R.string.virtualbranch_waiting__lbl_waiting_line_nr, it.first.toInt().toString())
            // Seconds become minutes and seconds. For example, 125 gives 125 / 60 = 2 and 125 % 60
            // = 5, shown as 02:05.
            binding.waitingTimeText.text = getString(R.string.virtualbranch_waiting__lbl_waiting_time,
                String.format("%02d:%02d", (it.second.toDouble() / 60).toInt(), (it.second.toDouble() % 60).toInt()))
        })
    }

    companion object {

        /**
         * On confirmation the chat client is closed, if one exists, before the activity finishes.
         * requireActivity throws if the fragment is no longer attached.
         */
        fun showDisconnectDialog(fragment: TextChatWaitingFragment) {
            DialogUtils.showAlertDialog(
                activity = fragment.requireActivity(),
                title = fragment.getString(R.string.virtualbranch_waiting__popup_disconnect_title),
                message = fragment.getString(R.string.virtualbranch_waiting__popup_disconnect_message),
                positive = fragment.getString(R.string.virtualbranch_waiting__popup_disconnect_btn_disconnect),
                negative = fragment.getString(R.string.common__btn_cancel),
                onPositive = {
                    (fragment.viewModelDelegate.value).chatClient?.close()
                    fragment.requireActivity().finish()
                }
            )
        }
    }
}
