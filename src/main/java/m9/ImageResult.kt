package m9

import android.graphics.drawable.Drawable

/** Outcome of one image load: the drawable, or what made it fail. */
class ImageResult(var drawable: Drawable? = null, val t: Throwable? = null)
