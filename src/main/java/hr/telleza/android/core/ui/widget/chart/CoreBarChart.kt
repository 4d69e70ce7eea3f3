/*
 * A bar chart built on MPAndroidChart's BarChart that replaces onDraw with its own draw sequence.
 * It draws a marker only for the last highlighted entry, at the top of the content area, and
 * animates the Y phase with an overshoot. animateY runs an ObjectAnimator on the animatePhaseY
 * property, which ends up in setAnimatePhaseY, and setPhaseY cancels that animation and sets the
 * phase directly. g installs a ChartAnimator built with this chart, and emptyState turns touch off
 * while it is true.
 */
package hr.telleza.android.core.ui.widget.chart

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.OvershootInterpolator

import androidx.annotation.Keep

import h1.PhaseUpdateListener

import mc.ChartAnimatorListener
import com.github.mikephil.charting.animation.ChartAnimator

import com.github.mikephil.charting.charts.BarChart

import com.github.mikephil.charting.components.MarkerView

import z.clamp01

class CoreBarChart : BarChart {

	private var phaseYAnimator: ObjectAnimator? = null
	private var initialized = false

	var emptyState = false
		set(value) {
			// Touch is turned off whenever the chart is marked empty and turned back on when it is
			// not.
			setTouchEnabled(!value)
			field = value
		}

	var currentPhase: Float = 0f

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

	override fun onDraw(canvas: Canvas) {
		// Nothing at all is drawn while b is null; unlike CoreLineChart, this skips super.onDraw.
		if (b == null) return
		// a() runs once, on the first draw where b is set, not in the constructor.
		if (!initialized) {
			a()
			initialized = true
		}

		m(canvas)

		if (c0) {
			k()
		}

		// Recompute axis ranges of enabled axes
		if (r0.a) t0.l(r0.G, r0.F)
		if (s0.a) u0.l(s0.G, s0.F)
		if (i.a) x0.l(i.G, i.F)

		x0.r(canvas)
		t0.s(canvas)
		u0.s(canvas)
		x0.s(canvas)

		t0.t(canvas)
		u0.t(canvas)

		// Limit lines drawn behind the data
		if (i.a && i.z)
			x0.t(canvas)

		if (r0.a && r0.z)
			t0.u(canvas)

		if (s0.a && s0.z)
			u0.u(canvas)

		r.l(canvas)
		// if highlighting is enabled
		if (j()) r.n(canvas, S)
		r.m(canvas)

		// Limit lines drawn in front of the data
		if (i.a && !i.z)
			// Each of the three guarded calls runs once per frame: before the r calls when its z
			// flag is set, and here after them when it is not.
			x0.t(canvas)

		if (r0.a && !r0.z)
			t0.u(canvas)

		if (s0.a && !s0.z)
			u0.u(canvas)

		x0.q(canvas)

		t0.r(canvas)
		u0.r(canvas)

		r.o(canvas)
		q.m(canvas)
		b(canvas)
		c(canvas)
	}

	override fun g() {
		super.g()
		M = ChartAnimator(ChartAnimatorListener(this, 0))
	}

	override fun c(canvas: Canvas) {
		// A marker is drawn only when V is set, U is true and j() is true.
		if (V != null && U && j()) {
			// Only the last highlighted entry gets a marker, placed at the top of the content
			val highlight = S[S.size - 1]
			val entry = b.e(highlight)

			// x comes from the highlight and y is the content top, so the marker sits at the top
			// whatever the bar height.
			val pos = floatArrayOf(highlight.h, viewPortHandler.b.top)

			V.a(entry, highlight)

			val markerView = V as MarkerView
			val offset = markerView.b(pos[0], pos[1])

			// save and restoreToCount keep the marker's translation from shifting later drawing.
			val saveId = canvas.save()
			canvas.translate(pos[0] + offset.b, pos[1] + offset.c)
			markerView.draw(canvas)
			canvas.restoreToCount(saveId)
		}
	}

	fun animateY(updateAction: (Float) -> Unit) {
		// currentPhase is set to 1 so that a later setPhaseY scales from the full value.
		currentPhase = 1f

		// The property name resolves to setAnimatePhaseY by reflection, which is why that setter
		// carries @Keep.
		phaseYAnimator = ObjectAnimator.ofFloat(this, "animatePhaseY", 0f, 1f)?.apply {
			// With tension 1.4 the values go past 1 before settling at 1 over 500 ms.
			interpolator = OvershootInterpolator(1.4f)
			duration = 500
			addUpdateListener(PhaseUpdateListener(2, this@CoreBarChart, updateAction))
			start()
		}
	}

	@Keep
	fun setAnimatePhaseY(phase: Float) {
		animator.a(phase)
	}

	fun setPhaseY(phase: Float) {
		// Returns while animator.a is 0. Otherwise it cancels animateY and applies currentPhase
		// times clamp01 of the target, resetting currentPhase to 1 first when the target is 0.
		if (animator.a == 0f) return
		if (phaseYAnimator?.isRunning == true) phaseYAnimator?.cancel()
		if (phase == 0f) currentPhase = 1f
		animator.a(currentPhase * phase.clamp01())
	}

	companion object {
		const val DEFAULT_FLAG = 0
	}
}
