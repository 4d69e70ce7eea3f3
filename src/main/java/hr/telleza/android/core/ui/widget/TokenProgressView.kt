/*
 * Draws a countdown as a pill-shaped track holding a bar that shrinks from both ends toward the
 * centre, while its colour blends from a start colour through a middle one to an end colour. A
 * centred label shows the whole seconds left. The caller sets startTimeMillis on the uptime clock
 * and expirationDuration in seconds, then calls updateProgress. Each call recomputes progress,
 * redraws, and posts timerRunnable on the main-thread handler for the next whole second, until
 * time runs out and the expiry listener is called.
 */
package hr.telleza.android.core.ui.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.e_2
import colorutil.ColorInterpolator
import hr.telleza.android.core.ui.extensions.resolveThemeAttribute
import androidx.core.content.ContextCompat
import rs.telleza.android.ae.adriatic.R
import theming.ThemedContext
import timer.TimerListener as TimerExpiredListener
import widgetlisteners.TokenAnimatorListener
import kotlin.math.roundToInt

class TokenProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * The corner radius is half the rect's height, and all eight radii (x and y for each
         * corner) use it, giving fully round ends: a 20 px tall rect gets radius 10.
         */
        private fun createPillPath(rectF: RectF): Path {
            val radius = (rectF.bottom - rectF.top) / 2f
            return Path().apply {
                addRoundRect(rectF, FloatArray(8) { radius }, Path.Direction.CW)
            }
        }
    }

    private val density: Float = context.resources.displayMetrics.density
    private val outerBounds = RectF()
    private val innerBounds = RectF()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val timerHandler = Handler(Looper.getMainLooper())
    var startTimeMillis = 0L
    var endTimeMillis = 0L
    /**
     * Null means no countdown is running; onDraw then draws nothing, not even the track.
     */
    private var progress: Float? = null
    private val innerInset: Float = density * 6
    private val colorInterpolator: ColorInterpolator = ColorInterpolator(
        this,
        ContextCompat.getColor(context, R.color.token_progress_start_color),
        ContextCompat.getColor(context, R.color.G2),
        ContextCompat.getColor(context, R.color.G3)
    )
    val timerLabel: TextView
    private val scaleAnimator: ObjectAnimator

    var expirationDuration: Int = INITIAL_VALUE

    init {
        strokePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = density
            color = ContextCompat.getColor(context, R.color.K3)
        }

        fillPaint.color = ContextCompat.getColor(context, R.color.K4)

        timerLabel = TextView(ThemedContext(R.style.S1, context)).apply {
            layoutParams = FrameLayout.LayoutParams(-2, -2).apply { gravity = Gravity.CENTER_HORIZONTAL }
            background = ContextCompat.getDrawable(context, R.drawable.bg_token_timer)
            setTextColor(context.resolveThemeAttribute(R.attr.colorError))
            gravity = Gravity.CENTER
            visibility = GONE
            // The label starts hidden and at zero scale; updateProgress starts the scale animator
            // whenever the label is not VISIBLE.
            scaleX = 0f
            scaleY = 0f
        }

        addView(timerLabel)

        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            timerLabel,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        ).apply {
            addListener(
                TokenAnimatorListener(this@TokenProgressView)
            )
            duration = 300L
        }

        // FrameLayout skips onDraw by default, so drawing must be turned on for the track and bar
        // to appear.
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val strokeWidth = strokePaint.strokeWidth
        val centerY = h / 2f
        // With h 40 and density 1, centerY is 20. The track's half-height is (20 - 2) / 2 = 9, so
        // it spans 11 to 29. The bar's half-height is (20 - 12) / 2 = 4, so it spans 16 to 24,
        // centred inside the track.
        val innerHeight = (centerY - strokeWidth * 2f) / 2f
        val progressHeight = (centerY - innerInset * 2f) / 2f

        outerBounds.set(
            strokeWidth,
            centerY - innerHeight,
            w - strokeWidth,
            centerY + innerHeight
        )

        innerBounds.set(
            innerInset,
            centerY - progressHeight,
            w - innerInset,
            centerY + progressHeight
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val progress = progress ?: return

        val colors = colorInterpolator
        val ratio: Float
        val startColor: Int
        val endColor: Int

        // First half blends start to middle color, second half middle to end color
        if (progress <= 0.5f) {
            // Progress 0.25 gives ratio 0.5 between the start and middle colours; 0.75 gives ratio
            // 0.5 between the middle and end colours.
            ratio = 2f * progress
            startColor = colors.start
            endColor = colors.middle
        } else {
            ratio = (progress - 0.5f) * 2
            startColor = colors.middle
            endColor = colors.end
        }

        val alpha = Color.alpha(startColor)
        val targetAlpha = Color.alpha(endColor)

        val red = Color.red(startColor)
        val targetRed = Color.red(endColor)
        // Each channel moves linearly and is rounded: red going from 200 toward 100 at ratio 0.5
        // gives 150.
        val interpolatedRed = red + (ratio * (targetRed - red)).roundToInt()

        val green = Color.green(startColor)
        val targetGreen = Color.green(endColor)
        val interpolatedGreen = green + (ratio * (targetGreen - green)).roundToInt()

        val blue = Color.blue(startColor)
        val targetBlue = Color.blue(endColor)

        progressPaint.color = Color.argb(
            alpha + (ratio * (targetAlpha - alpha)).roundToInt(),
            interpolatedRed,
            interpolatedGreen,
            blue + (ratio * (targetBlue - blue)).roundToInt()
        )

        canvas.drawPath(createPillPath(outerBounds), fillPaint)
        canvas.drawPath(createPillPath(outerBounds), strokePaint)

        // Each end of the bar moves in by half the track width times progress. In a 200 px wide
        // view with a 6 px inset, progress 0.5 leaves the bar spanning 56 to 144, and near 0.94
        // the ends would meet. Past 0.9 only the empty track is drawn.
        if (progress < 0.9f) {
            val progressWidth = innerBounds.left + outerBounds.centerX() * progress
            val progressRight = innerBounds.right - outerBounds.centerX() * progress

            canvas.drawPath(
                createPillPath(
                    RectF(progressWidth, innerBounds.top, progressRight, innerBounds.bottom)
                ),
                progressPaint
            )
        }
    }

    private var timerExpiredListener: TimerExpiredListener? = null

    fun setOnTimerExpiredListener(listener: TimerExpiredListener) {
        timerExpiredListener = listener
    }

    val timerRunnable = e_2(this, 26)

    /**
     * One tick of the countdown: the share of [expirationDuration] seconds passed since
     * [startTimeMillis] is drawn, the seconds left show in the label, and at the end the listener
     * is told; otherwise the next tick is posted.
     */
    fun updateProgress() {
        val durationMillis = expirationDuration * 1000L
        endTimeMillis = startTimeMillis + durationMillis
        // The end time is recomputed on every tick from startTimeMillis, which must therefore come
        // from the same uptime clock.
        val remaining = endTimeMillis - SystemClock.uptimeMillis()
        // A zero or negative duration expires at once, as does a tick that arrives after the end.
        if (durationMillis <= 0L || remaining <= 0L) {
            progress = null
            timerLabel.visibility = GONE
            invalidate()
            timerExpiredListener?.onTimerExpired()
            return
        }
        // This is the fraction of time elapsed: 30 s with 12000 ms left gives 0.6.
        progress = 1f - remaining.toFloat() / durationMillis
        // The seconds are rounded up, so 12001 ms shows 13 and the label never reads 0 while time
        // remains.
        timerLabel.text = ((remaining + 999) / 1000).toString()
        if (timerLabel.visibility != VISIBLE) scaleAnimator.start()
        invalidate()
        // The delay aligns ticks to whole seconds counted from the start: with 2350 ms elapsed it
        // is 650 ms, so the next tick falls at 3000.
        timerHandler.postDelayed(timerRunnable, 1000L - (SystemClock.uptimeMillis() - startTimeMillis) % 1000L)
    }
}
