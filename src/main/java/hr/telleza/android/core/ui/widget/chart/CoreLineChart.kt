/*
 * A line chart built on MPAndroidChart's LineChart with its own draw sequence. It uses fewer axis
 * calls than CoreBarChart, clips data and highlights to L.b, and clips values only when o0 is set.
 * Unlike the bar chart, it draws a marker for every highlighted entry, at a fixed y. Phase
 * handling matches CoreBarChart: setAnimatePhaseY is the reflective animator target, and setPhaseY
 * sets the phase directly, while emptyState turns touch off.
 */
package hr.telleza.android.core.ui.widget.chart

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.annotation.Keep

import mc.ChartAnimatorListener
import com.github.mikephil.charting.animation.ChartAnimator

import com.github.mikephil.charting.charts.LineChart

import com.github.mikephil.charting.components.MarkerView

import com.github.mikephil.charting.data.DataSet

import com.github.mikephil.charting.interfaces.datasets.IDataSet

import z.clamp01

class CoreLineChart(context: Context, attrs: AttributeSet?) : LineChart(context, attrs, 0) {

	private var phaseYAnimator: ObjectAnimator? = null

	var emptyState = false
		set(value) {
			setTouchEnabled(!value)
			field = value
		}

	var currentPhase: Float = 0f

	/**
	 * Lazy, so V must be a MarkerView on first access. The height is read once and never updated.
	 */
	private val markerHeight by lazy { (V as MarkerView).measuredHeight }

	override fun onDraw(canvas: Canvas) {
		// With no b, drawing falls back to the library's own onDraw instead of the sequence below.
		if (b == null) {
			super.onDraw(canvas)
			return
		}

		m(canvas)

		if (c0) {
			k()
		}

		// Recompute axis ranges of enabled axes
		if (r0.a) t0.l(r0.G, r0.F)
		if (i.a) x0.l(i.G, i.F)

		x0.r(canvas)
		t0.s(canvas)
		x0.s(canvas)

		// Limit lines drawn behind the data
		if (i.a && i.z)
			x0.t(canvas)

		if (r0.a && r0.z)
			t0.u(canvas)

		// The saved count lets restoreToCount drop the clip before r.m and the calls after it, so
		// those can draw outside L.b.
		val clipRestoreCount = canvas.save()
		canvas.clipRect(L.b)

		r.l(canvas)
		t0.t(canvas)

		// if highlighting is enabled
		if (j()) r.n(canvas, S)

		canvas.restoreToCount(clipRestoreCount)

		r.m(canvas)

		// Limit lines drawn in front of the data
		if (i.a && !i.z)
			x0.t(canvas)

		if (r0.a && !r0.z)
			t0.u(canvas)

		x0.q(canvas)
		t0.r(canvas)

		// When o0 is true, r.o is clipped to L.b like the data; otherwise it is drawn without that
		// clip.
		if (o0) {
			val valuesRestoreCount = canvas.save()
			canvas.clipRect(L.b)
			r.o(canvas)
			canvas.restoreToCount(valuesRestoreCount)
		} else {
			r.o(canvas)
		}

		q.m(canvas)
		c(canvas)
	}

	override fun g() {
		super.g()
		M = ChartAnimator(ChartAnimatorListener(this, 1))
	}

	override fun c(canvas: Canvas) {

		// Returns at once unless V is set, U is true and j() is true.
		if (V == null || !U || !j()) return

		for (i in S.indices) {

			val highlight = S[i]
			val set: IDataSet = b.b(highlight.e)

			val entry = b.e(S[i])
			val entryIndex = (set as DataSet).k(entry)
			// Highlights with no entry, or whose index in the set exceeds set.f(), get no marker,
			// and the loop moves on to the next one.
			if (entry == null) continue
			if (entryIndex > set.f() * 1f) continue

			// Markers are drawn at a fixed height equal to the marker's own height
			val pos = floatArrayOf(highlight.h, markerHeight * 1f)

			// x comes from the highlight, and the translate below adds the marker's own offset for
			// that point.
			V.a(entry, highlight)
			val markerView = V as MarkerView
			val offset = markerView.b(pos[0], pos[1])
			// The canvas is saved and restored for each marker, so every translation starts from
			// the same canvas state.
			val saveId = canvas.save()
			canvas.translate(pos[0] + offset.b, pos[1] + offset.c)
			markerView.draw(canvas)
			canvas.restoreToCount(saveId)
		}
	}

	@Keep
	fun setAnimatePhaseY(phase: Float) {
		animator.a(phase)
	}

	fun setPhaseY(phase: Float) {
		// Returns while animator.a is 0. A target of 0 resets currentPhase to 1 before scaling.
		if (animator.a == 0f) return
		if (phaseYAnimator?.isRunning == true) phaseYAnimator?.cancel()
		if (phase == 0f) currentPhase = 1f
		animator.a(currentPhase * phase.clamp01())
	}

	companion object {
		const val DEFAULT_FLAG = 0
	}
}
