/*
 * Checks the image loader from IconLoader on a TextView. loadImage reports an ImageResult through
 * a callback, and load reads it back right away, so the callback must have run before loadImage
 * returns or result!! throws. A drawable resource that exists is set as the start compound
 * drawable. A missing resource, or an ImageInfo of no known kind, reports its error in t and
 * leaves the view without a drawable.
 */
package hr.telleza.android.ae.core.image.factory.glide

import android.content.res.Resources
import android.view.Gravity
import android.widget.TextView
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.ImageRes
import m9.IconLoader
import m9.ImageResult
import modules.ActionModule
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class GlideResponseFactoryTest {
    private val context = org.robolectric.RuntimeEnvironment.getApplication()

    @Before
    fun koin() {
        // The loader only hands the ActionModule on; these tests never call it.
        startKoin { modules(module { single<ActionModule> { java.lang.reflect.Proxy.newProxyInstance(
            ActionModule::class.java.classLoader, arrayOf(ActionModule::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as ActionModule } }) }
    }

    @After
    fun stop() = stopKoin()

    private fun load(image: ImageInfo, view: TextView): ImageResult {
        var result: ImageResult? = null
        // With Gravity.START, the drawable is expected at index 0, the start slot of
        // compoundDrawablesRelative.
        IconLoader.imageLoader().load(context, image).apply { gravity = Gravity.START }.loadImage(view) { result = it }
        return result!!
    }

    @Test
    fun drawableImageIsShownBeforeTheText() {
        val view = TextView(context)
        val result = load(ImageRes().apply { name = "ic_back" }, view)
        assertNull(result.t)
        assertNotNull(result.drawable)
        // Identity, not equality, is checked: the view holds the same drawable object the result
        // reports.
        assertTrue(view.compoundDrawablesRelative[0] === result.drawable)
    }

    @Test
    fun missingDrawableAndUnknownTypeReportTheFailure() {
        val view = TextView(context)
        assertTrue(load(ImageRes().apply { name = "no_such_icon" }, view).t is Resources.NotFoundException)
        // A plain ImageInfo reports NoClassDefFoundError rather than a resource error.
        assertTrue(load(ImageInfo(), view).t is NoClassDefFoundError)
        assertNull(view.compoundDrawablesRelative[0])
    }
}
