package iconbinding

import android.graphics.drawable.Drawable
import hr.telleza.android.ae.core.image.factory.glide.GlideResponseFactory
import imageload.ImageLoadHelper

/** Hands the loaded drawable (null when it failed) to [target]. */
fun GlideResponseFactory.into(target: (Drawable?) -> Unit) = ImageLoadHelper.loadInto(this) { target(it.drawable) }
