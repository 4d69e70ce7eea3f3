/*
 * Tests document viewing end to end. A MockWebServer serves a small two-page PDF, and the
 * AEActionExecutor from Koin runs an ActionViewDocument from a ThemedHost activity.
 * PDFViewerActivity is then built from the intent the host started. The test checks the action bar
 * title, the requested path, the bytes cached under cacheDir/docs, and that no page is drawn. It
 * also checks that menu item 12 starts nothing and that the docs directory is gone after the
 * activity is destroyed. settle drives the main looper while background work completes.
 */
package hr.telleza.android.core.ui.pdf

import hr.telleza.android.core.ui.ThemedHost
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import hr.telleza.android.ae.core.actions.AEActionExecutor
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.FileURL
import hr.telleza.services.ae.core.ui.android.model.ActionViewDocument
import i4.PDFView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import rs.telleza.android.ae.adriatic.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PDFViewerActivityTest {

    /**
     * Runs up to 100 rounds, each one idling the main looper, testing done and then sleeping 50
     * ms, so roughly 5 s at most. A timeout returns without failing, so the assertions that follow
     * report it.
     */
    private fun settle(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(50) }
    }

    @Test
    fun aDocumentTheExecutorOpensIsDownloadedIntoTheDocsCacheClearedOnClose() {
        // A hand-written two-page PDF. It is served as the response body and later compared byte
        // for byte with the cached copy.
        val pdf = ("%PDF-1.4\n1 0 obj <</Type/Catalog/Pages 2 0 R>> endobj\n2 0 obj <</Type/Pages/Kids[3 0 R 4 0 R]/Count 2>> endobj\n" +
            "3 0 obj <</Type/Page/Parent 2 0 R/MediaBox[0 0 200 300]>> endobj\n4 0 obj <</Type/Page/Parent 2 0 R/MediaBox[0 0 200 300]>> endobj\n" +
            "trailer <</Root 1 0 R>>\n%%EOF\n").toByteArray()
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody(Buffer().write(pdf)))
            val host = Robolectric.buildActivity(ThemedHost::class.java).setup().get()
            // This handler does nothing. The test only inspects the activity the executor starts
            // from the host.
            val handler = object : ActionHandler {
                override fun handleAction(action: ActionAbstract) = Unit
                override fun execute(action: ActionAbstract) = Unit
            }
            GlobalContext.get().get<AEActionExecutor>().execute(host, handler, ActionViewDocument().apply {
                file = FileURL().apply { fileName = "statement.pdf"; mimeType = "application/pdf"; url = server.url("/docs/statement.pdf").toString() }
                documentTitle = "Statement"
            })

            // nextStartedActivity consumes the intent the executor started from host, and the
            // viewer is built and set up from it.
            val viewer = Robolectric.buildActivity(PDFViewerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            assertEquals("Statement", viewer.get().supportActionBar!!.title)
            // takeRequest with no timeout blocks until the download request arrives.
            assertEquals("/docs/statement.pdf", server.takeRequest().path)
            val cached = File(viewer.get().cacheDir, "docs/statement.pdf")
            // Waits for the first log line tagged PDFViewerActivity before reading the cached
            // file.
            settle { ShadowLog.getLogsForTag("PDFViewerActivity").isNotEmpty() }
            assertTrue(cached.readBytes().contentEquals(pdf))
            // Robolectric has no PdfRenderer: the load is told as failed, no page is drawn and sharing stays off
            assertEquals(0, (viewer.get().findViewById<PDFView>(R.id.pdfView).getChildAt(0) as ViewGroup).childCount)
            // Clicks the menu item with id 12. settle { false } then runs all 100 rounds, so any
            // start posted later would already be recorded.
            shadowOf(viewer.get()).clickMenuItem(12)
            settle { false }
            assertNull(shadowOf(viewer.get()).nextStartedActivity)

            // Drives the viewer through pause, stop and destroy, then waits for the docs directory
            // to disappear.
            viewer.pause().stop().destroy()
            settle { !cached.parentFile!!.exists() }
            assertFalse(cached.parentFile!!.exists())
        }
    }
}
