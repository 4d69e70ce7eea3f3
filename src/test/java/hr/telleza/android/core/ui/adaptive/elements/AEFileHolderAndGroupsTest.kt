/*
 * Tests two element views whose view models come from a Koin container: a collapsible-details
 * group laid out in a ConstraintLayout, and a file holder that opens the document picker. setUp
 * registers factories that take the screen and the model as parameters, and tearDown stops the
 * container again. The file-holder test has to start its view before the activity is started, then
 * sends picker results back through the activity's shadow and checks the data the view model
 * reports.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import collapsible.GroupCollapsibleDetailsViewModel
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupViewsTest
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.adaptive.elements.groups.AEGroupCollapsibleDetailsView
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.ui.android.model.AEFileHolder
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleDetails
import hr.telleza.services.ae.core.ui.android.model.AELabel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rs.telleza.android.ae.adriatic.R
import viewmodel.FileHolderViewModel
import java.io.File

// The element views inflate their layouts through DataBindingUtil and the app's mappers; the screen needs no Application.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AEFileHolderAndGroupsTest {

    /**
     * Koin's context is global, so every test starts its own container here.
     */
    @Before
    fun setUp() {
        startKoin {
            modules(module {
                // The factory destructures its parameters as the screen and then the model, so the
                // view must pass them in that order and with these types.
                factory { (s: AEScreenFragment, m: AEFileHolder) -> FileHolderViewModel(s, m) }
                factory { (s: AEScreenFragment, m: AEGroupCollapsibleDetails) -> GroupCollapsibleDetailsViewModel(s, m) }
            })
        }
    }

    /**
     * startKoin fails when a global context is already running, so the context must be stopped
     * after every test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun collapsibleDetailsWithThreeColumnsPutsItsChildrenAboveTheShowMoreButton() {
        // setup() takes the activity through create, start and resume before the screen is added.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = AEGroupViewsTest.Screen()
        activity.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        val group = AEGroupCollapsibleDetails().apply {
            columns = 3
            elements = mutableListOf<AdaptiveElement>(AELabel().apply { text = "Fee" })
        }
        // The group has three columns and a single label. The expected layout is one child in the
        // container, the container pinned to the parent's top, and the show-more button
        // constrained below the container.
        val root = AEGroupCollapsibleDetailsView(screen, group).also { it.start() }.view as ConstraintLayout

        val container = root.findViewById<LinearLayout>(R.id.container)
        assertEquals(1, container.childCount)
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, (container.layoutParams as ConstraintLayout.LayoutParams).topToTop)
        val button = root.findViewById<android.view.View>(R.id.btn_show_more)
        assertEquals(R.id.container, (button.layoutParams as ConstraintLayout.LayoutParams).topToBottom)
    }

    @Test
    fun pickedFilesGoIntoTheDataUpToTheMaximumCount() {
        // Element views are started while the screen is created, before its result launchers may no longer register.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        // The activity is only created here; it is started and resumed after the view has
        // registered its result launchers.
        val activity = controller.get()
        val screen = AEGroupViewsTest.Screen()
        activity.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        // A maximum of one file means that only the first pick can be kept.
        val holder = AEFileHolder().apply { key = "documents"; maxFileCount = 1 }
        val view = AEFileHolderView(screen, holder).also { it.start() }
        // The activity is resumed only now, so that the results sent back below reach the launcher
        // the view registered.
        controller.start().resume()

        // Writes the content to a new temporary file and clicks the add label. It then checks that
        // the launched request is ACTION_OPEN_DOCUMENT and answers it with RESULT_OK and the
        // file's Uri.
        fun pick(content: String) {
            val file = File.createTempFile("statement", ".pdf").apply { writeText(content) }
            view.view.findViewById<android.view.View>(R.id.add_file_label).performClick()
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        pick("first")
        // The second pick goes beyond the maximum of one, so it must leave both the data and the
        // file list unchanged.
        pick("second")

        // The value sent is the file's bytes in Base64 without line wraps, so "first" becomes
        // "Zmlyc3Q=".
        val expected = Base64.encodeToString("first".toByteArray(), Base64.NO_WRAP)
        assertEquals(listOf("documents" to expected), view.viewModel.getData().map { it.key to it.value })
        val files = (view.view as android.view.ViewGroup).findViewById<LinearLayout>(R.id.files_container)
        // Only the one accepted file is shown as a row.
        assertEquals(1, files.childCount)
    }
}
