package y6

import android.content.Context
import android.util.TypedValue

/** This many dp in pixels of [context]'s display. */
fun Int.toPixels(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()
