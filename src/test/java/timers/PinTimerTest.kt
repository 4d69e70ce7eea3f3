/*
 * Tests that PinTimer calls its callback once after its default time, and not at all once
 * cancelled, by advancing Robolectric's paused main-looper clock.
 */
package timers

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PinTimerTest {

    @Test
    fun firesOnceWhenTheTimeIsUpAndNotAfterCancel() {
        var finished = 0
        val timer = PinTimer { finished++ }
        timer.start()
        // After 2.5 s nothing has fired, and after 3.5 s the callback has fired once, so the
        // default time lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500))
        assertEquals(0, finished)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertEquals(1, finished)

        // The timer is cancelled right after start, so idling 2 minutes, past its 60 s, leaves the
        // count at 1.
        val cancelled = PinTimer(60_000L) { finished++ }
        cancelled.start()
        cancelled.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(1, finished)
    }
}
