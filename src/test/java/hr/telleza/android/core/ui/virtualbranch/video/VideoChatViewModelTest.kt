/*
 * Checks that clearing the ViewModelStore, as happens when a screen is left for good, closes the
 * view model's peer connection even though the call was never ended.
 */
package hr.telleza.android.core.ui.virtualbranch.video

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.webrtc.PeerConnection

@RunWith(RobolectricTestRunner::class)
class VideoChatViewModelTest {

    @Test
    fun leavingTheScreenWithoutEndingTheCallClosesIt() {
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication()))[VideoChatViewModel::class.java]
        // WebRTC's engine cannot load here: the call is a stand-in that records its close.
        var closed = false
        // Reflection writes the private field named peerConnection after the view model is built,
        // so the check depends on that exact field name and replaces whatever connection the view
        // model held.
        VideoChatViewModel::class.java.getDeclaredField("peerConnection").apply { isAccessible = true }
            .set(viewModel, object : PeerConnection({ 1L }) { override fun close() { closed = true } })
        // Clearing the store runs onCleared on each view model it holds, so the assertion requires
        // that path to reach close().
        store.clear()
        assertTrue(closed)
    }
}
