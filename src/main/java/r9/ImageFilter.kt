package r9

import android.content.Context
import android.graphics.Bitmap

/** One filter applied to a loaded image. */
interface ImageFilter {
    fun transform(context: Context, src: Bitmap?): Bitmap?
}
