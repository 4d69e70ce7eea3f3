package imageload

import android.view.View
import hr.telleza.android.ae.core.image.factory.glide.GlideResponseFactory
import m9.ImageResult

/** Loads a request's image for code that shows it itself (no view of its own). */
object ImageLoadHelper {
    fun loadInto(request: GlideResponseFactory, callback: (ImageResult) -> Unit) =
        request.loadImage(View(request.context), callback)
}
