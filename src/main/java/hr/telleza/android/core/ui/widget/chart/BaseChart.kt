/*
 * A base FrameLayout for charts that holds shared drawing state: screen density, two dot colors
 * (the theme's colorPrimary and G2), a shadow paint and an animatable phase. animatePhase drives
 * phase from 0 to 1 with an ObjectAnimator using the subclass's interpolator. animateToPhase
 * cancels that animation and sets phase directly. createDotDrawable and layoutBubble are helpers
 * for dots and text bubbles.
 */
package hr.telleza.android.core.ui.widget.chart

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.Keep

import h1.PhaseUpdateListener

import hr.telleza.android.core.ui.extensions.resolveThemeAttribute

import rs.telleza.android.ae.adriatic.R

import androidx.core.content.ContextCompat

import modules.ActionModule

import z.clamp01

abstract class BaseChart(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle) {

	lateinit var provider: ActionModule

	protected var phaseAnimator: ObjectAnimator? = null

	var emptyState = false

	var currentPhase: Float = 0f

	val density: Float = context.resources.displayMetrics.density

	abstract val animatorInterpolator: TimeInterpolator

	val dotColors: IntArray = intArrayOf(
		context.resolveThemeAttribute(R.attr.colorPrimary),
		ContextCompat.getColor(context, R.color.G2)
	)

	val paintShadow = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

	var phase: Float = 1f
		@Keep set

	fun animatePhase(duration: Long, updateAction: (Float) -> Unit) {
		// Each call replaces phaseAnimator without cancelling an animation that is already
		// running.
		phaseAnimator = ObjectAnimator.ofFloat(this, "phase", 0f, 1f)?.apply {
			interpolator = animatorInterpolator
			setDuration(duration)
			addUpdateListener(PhaseUpdateListener(1, this@BaseChart, updateAction))
			start()
		}
	}

	open fun animateToPhase(phase: Float) {
		// Returns without change while phase is 0. A target of 0 first resets currentPhase to 1,
		// so phase becomes 1 times clamp01(0).
		if (this.phase == 0f) return
		if (phaseAnimator?.isRunning == true) phaseAnimator?.cancel()
		if (phase == 0f) currentPhase = 1f
		this.phase = currentPhase * phase.clamp01()
	}

	fun createDotDrawable(strokeWidth: Float, radius: Float) =
		GradientDrawable().apply {
			// The radius is truncated before doubling, so a radius of 4.7 gives 4 and an 8 by 8
			// dot.
			val size = radius.toInt() * 2
			setStroke(strokeWidth.toInt(), ContextCompat.getColor(context, R.color.BG))
			shape = GradientDrawable.OVAL
			setColor(dotColors[1])
			setSize(size, size)
		}

	override fun performClick(): Boolean {
		// A redraw is requested before the click is handled.
		invalidate()
		return super.performClick()
	}

	companion object {

		const val DEFAULT_TYPE = 0

		@JvmStatic
		fun layoutBubble(bubble: TextView) {
			// UNSPECIFIED in both directions lets the TextView take its content size, and layout
			// then places it at 0,0, so it has bounds without a parent layout pass.
			bubble.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
			bubble.layout(0, 0, bubble.measuredWidth, bubble.measuredHeight)
		}
	}
}
