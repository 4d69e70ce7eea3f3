/*
 * Checks that observeChange on an ObservableData reports only values set after the observer
 * registers. The value held at subscription (false) is not replayed. Later changes reach the
 * observer in order, whether made through update or through the value setter.
 */
package app.util

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ObservableDataTest {

    @Test
    fun observeChangeSkipsTheHeldValueAndTakesLaterOnes() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // The owner is resumed before subscribing, so it is in that state when the updates below
        // arrive.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val loading = ObservableData(false)
        val seen = mutableListOf<Boolean>()
        loading.observeChange(owner) { seen += it }
        assertEquals(emptyList<Boolean>(), seen)

        loading.update(true)
        loading.value = false
        assertEquals(listOf(true, false), seen)
    }
}
