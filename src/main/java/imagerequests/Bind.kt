package imagerequests

import android.graphics.drawable.Drawable
import hr.telleza.android.ae.core.image.factory.glide.GlideResponseFactory
import imageload.ImageLoadHelper

/** Loads [request] and hands its drawable to [onLoaded]; a failed load hands nothing. */
fun bind(request: GlideResponseFactory, onLoaded: (Drawable) -> Unit) =
    ImageLoadHelper.loadInto(request) { result -> result.drawable?.let(onLoaded) }
