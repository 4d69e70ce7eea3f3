package hr.telleza.android.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * A chevron whose tip moves with the arrow ratio: 1 points up (the sheet can be opened), 0 down (it can be closed),
 * values between draw it on its way.
 */
class ArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var ratio = 1.0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3 * resources.displayMetrics.density
        color = 0xFF9E9E9E.toInt()
    }

    private val path = Path()

    fun setArrowRatio(ratio: Float) {
        this.ratio = ratio.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val middle = height / 2f
        val reach = height / 4f * (2 * ratio - 1)
        path.reset()
        path.moveTo(paddingLeft.toFloat(), middle + reach)
        path.lineTo(width / 2f, middle - reach)
        path.lineTo((width - paddingRight).toFloat(), middle + reach)
        canvas.drawPath(path, paint)
    }
}
