/*
 * Inflates real layouts under Robolectric and checks the data-binding classes that wrap them.
 * ToolbarWithContainerBinding finds its views by id and clears the root's tag. The ae-core mapper
 * returns a binding only for a layout it knows, matched by the tag the inflated root carries. Each
 * check inflates fresh views through inflate, so a tag changed in one check does not carry into
 * another.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import app.databinding.BindingLayoutIds
import databinding.ViewAdaptiveBroadcastReceiverBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.ae.core.DataBinderMapperImpl as AeCoreMapper

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * An anonymous component with no members, shared by every binding these tests build.
     */
    private val component = object : DataBindingComponent {}

    private fun inflate(layout: Int): View {
        // An AppCompat theme lets the theme attributes the layouts reference resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        // With a null parent, the layout's root is returned unattached.
        return LayoutInflater.from(context).inflate(layout, null)
    }

    @Test
    fun fragmentBaseBindsTheToolbarAndContainerItsBindingLooksUp() {
        val root = inflate(R.layout.fragment_base)
        // The inflated root's tag maps back to fragment_base in BindingLayoutIds. This is read
        // before the binding is built, because building it clears the tag.
        assertEquals(R.layout.fragment_base, BindingLayoutIds.layoutIds[root.tag])

        val binding = ToolbarWithContainerBinding(root, component)

        assertSame(root.findViewById<View>(R.id.toolbar), binding.toolbar)
        assertSame(root.findViewById<View>(R.id.container), binding.container)
        assertSame(root, binding.contentLayout)
        // Building the binding consumes the root's tag and leaves it null.
        assertNull(root.tag)
    }

    @Test
    fun aeCoreMapperBindsItsLayoutByTagAndRejectsAWrongOne() {
        val mapper = AeCoreMapper()
        val layout = R.layout.view_adaptive_broadcast_receiver

        // A layout of this mapper yields its generated binding. fragment_base, which the mapper
        // does not bind, yields null.
        assertTrue(mapper.getDataBinder(component, inflate(layout), layout) is ViewAdaptiveBroadcastReceiverBinding)
        assertNull(mapper.getDataBinder(component, inflate(R.layout.fragment_base), R.layout.fragment_base))
        // The tag string, with its _0 suffix, maps back to the layout id.
        assertEquals(layout, mapper.getLayoutId("layout/view_adaptive_broadcast_receiver_0"))

        // A root tagged with another layout's name is rejected with IllegalArgumentException. A
        // root with no tag fails with a RuntimeException.
        val wrong = inflate(layout).apply { tag = "layout/fragment_base_0" }
        val error = runCatching { mapper.getDataBinder(component, wrong, layout) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
        assertTrue(runCatching { mapper.getDataBinder(component, inflate(layout).apply { tag = null }, layout) }
            .exceptionOrNull() is RuntimeException)
    }
}
