package r9

import android.content.Context
import android.graphics.Bitmap

/** Applies [filters] in order, each to the previous one's result. */
class BitmapTransformer(private val filters: List<ImageFilter>) {
    fun transform(context: Context, bitmap: Bitmap): Bitmap? =
        filters.fold(bitmap as Bitmap?) { result, filter -> filter.transform(context, result) }
}
