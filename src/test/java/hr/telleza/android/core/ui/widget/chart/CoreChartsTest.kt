/*
 * Draws the project's bar and line charts off-screen under Robolectric and checks where highlights
 * are anchored, which highlights get a marker and which axis labels are drawn. Each test sets data
 * and the custom renderers, registers a RecordingMarker, highlights entries and then calls draw.
 * draw measures and lays out the view at 400 by 300 pixels before drawing it to a bitmap-backed
 * canvas. It returns the shadow canvas, whose history of drawn text the line test reads back.
 */
package hr.telleza.android.core.ui.widget.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import chart.renderer.CoreBarChartRenderer
import chart.renderer.CoreLineChartRenderer
import chart.renderer.LeftYAxisRenderer
import chart.renderer.XAxisMarkRenderer
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import hr.telleza.services.ae.core.ui.android.model.ChartAxisMark
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLegacyCanvas

// The charts need no app: a plain Application hosts the test.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class CoreChartsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** remembers the entries it was shown for */
    private class RecordingMarker(context: Context) : MarkerView(context, android.R.layout.simple_list_item_1) {
        // Holds the x of each entry the marker was given, in call order, so a test sees both which
        // highlights got a marker and how many.
        val shown = mutableListOf<Float>()
        override fun a(e: Entry, highlight: Highlight) {
            shown += e.x
            super.a(e, highlight)
        }
    }

    private fun draw(chart: View): ShadowLegacyCanvas {
        // Layout must come before drawing, because the chart's viewport and transformers take
        // their size from it, and the expected pixel positions depend on that size.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 400, 300)
        val canvas = Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888))
        chart.draw(canvas)
        // The cast requires Robolectric's legacy graphics mode, where canvases are shadowed by
        // ShadowLegacyCanvas.
        return shadowOf(canvas) as ShadowLegacyCanvas
    }

    /**
     * Builds one highlight per x on data set 0, with NaN for y, so each highlight picks out its
     * entry by x alone.
     */
    private fun highlights(vararg x: Float) = x.map { Highlight(it, Float.NaN, 0) }.toTypedArray()

    @Test
    fun barChartAnchorsTheHighlightAtHalfTheOffsetAndMarksOnlyTheLast() {
        val chart = CoreBarChart(context, null)
        chart.data = BarData(BarDataSet(listOf(BarEntry(0f, 3f), BarEntry(1f, 5f), BarEntry(2f, 4f)), null))
        chart.renderer = CoreBarChartRenderer(chart)
        // With offsetY at 40, the expected drawY of the marker anchor is 40 / 2 = 20 pixels.
        chart.axisLeft.offsetY = 40f
        val marker = RecordingMarker(context).also { chart.setMarker(it) }
        // Two highlights, at x 0 and at x 2; the second is the last one and the only one expected
        // to get a marker.
        chart.highlightValues(highlights(0f, 2f))

        draw(chart)

        // the marker's anchor: the bar's centre at half the left axis offsetY; only the last highlight gets a marker
        val last = chart.highlighted[1]
        // The expected value is the transformer's pixel x for x 2 at y 0, which is the horizontal
        // centre of the last bar.
        assertEquals(chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(2f, 0f).x.toFloat(), last.h, 0.01f)
        assertEquals(20f, last.drawY, 0f)
        assertEquals(listOf(2f), marker.shown)
    }

    @Test
    fun lineChartFollowsThePhaseMarksEveryHighlightAndLabelsOnlyTheMarks() {
        val chart = CoreLineChart(context, null)
        val set = LineDataSet(listOf(Entry(0f, 10f), Entry(1f, 30f), Entry(2f, 20f), Entry(3f, 40f)), null)
        set.setDrawValues(false)
        chart.data = LineData(set)
        chart.renderer = CoreLineChartRenderer(chart, chart.animator, chart.viewPortHandler)
        chart.setXAxisRenderer(XAxisMarkRenderer(chart).apply {
            setMarks(listOf(0 to "Jan", 3 to "Apr").map { (i, t) -> ChartAxisMark().apply { index = i; text = t } })
        })
        chart.setRendererLeftYAxis(LeftYAxisRenderer(chart, chart.axisLeft))
        chart.axisLeft.setDrawTopYLabelEntry(false)
        chart.axisRight.isEnabled = false
        val marker = RecordingMarker(context).also { chart.setMarker(it) }
        // A phase of 0.5 scales the expected highlight y computed below.
        chart.setAnimatePhaseY(0.5f)
        chart.highlightValues(highlights(1f, 3f))

        val canvas = draw(chart)

        // the highlight sits on the line as far as it has risen, shifted as the line is by the rest of the axis range
        val lineY = 30f * 0.5f + 0.5f * chart.axisLeft.mAxisRange + set.lineWidth / 2
        val pixel = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1f, lineY)
        assertEquals(pixel.y.toFloat(), chart.highlighted[0].drawY, 0.01f)
        // Both highlights are recorded here, in order, while the bar chart records only its last
        // one.
        assertEquals(listOf(1f, 3f), marker.shown)
        // x labels only at the marks; y labels without the top one (the markers' empty text views draw blanks)
        val texts = (0 until canvas.textHistoryCount).map { canvas.getDrawnTextEvent(it).text.toString() }
        // The expected list also fixes the order: both x mark labels are drawn before the y
        // labels, which run upward from 10.
        assertEquals(listOf("Jan", "Apr", "10", "20", "30"), texts.filter { it.isNotEmpty() })
    }
}
