package helpers

import android.content.Context
import android.util.TypedValue

/** [dp] density-independent pixels in pixels of [context]'s display. */
fun dpToPx(dp: Int, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
