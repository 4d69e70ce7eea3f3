/*
 * Loads model images through Glide. load wraps an image in a GlideResponseFactory, together with a
 * table of input providers keyed by integer and a table of filter transformers. The ImageURL
 * provider fetches the address asynchronously through Glide, while the ImageRes provider resolves
 * an app drawable by name at once. Both report through an ImageResult callback that carries the
 * drawable or the failure.
 */
package m9

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import hr.telleza.android.ae.core.image.ImageUtilsInject
import hr.telleza.android.ae.core.image.factory.glide.GlideResponseFactory
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.ImageRes
import hr.telleza.services.ae.core.android.model.ImageURL
import modules.ActionModule
import org.koin.core.component.KoinComponent
import p9.InputProvider
import r9.FilterTransformerProvider

/** Loads the backend's images through Glide: an [ImageURL] from its address, an [ImageRes] as the app's drawable. */
object IconLoader : KoinComponent {

    /**
     * Key 0 loads an ImageURL and key 1 an ImageRes. Each casts info to its own type, so handing
     * one the other kind of image throws ClassCastException.
     */
    private val inputProviders = SparseArrayCompat<InputProvider>().apply {
        put(0, object : InputProvider {
            override val type = "ImageURL"
            override fun load(info: ImageInfo, context: Context, callback: (ImageResult) -> Unit) {
                Glide.with(context).load((info as ImageURL).url).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
                        callback(ImageResult(resource))

                    // On failure the callback still gets Glide's error drawable, if there is one,
                    // along with an exception naming the url.
                    override fun onLoadFailed(errorDrawable: Drawable?) =
                        callback(ImageResult(errorDrawable, IllegalStateException("Image not loaded: ${info.url}")))

                    // This target keeps no reference to the drawable, so it has nothing to drop
                    // when Glide clears it.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
        })
        put(1, object : InputProvider {
            override val type = "ImageRes"
            override fun load(info: ImageInfo, context: Context, callback: (ImageResult) -> Unit) {
                val drawable = loadDrawable(context, null, info)
                // A null drawable is paired with a Resources.NotFoundException carrying the
                // resource name; a found drawable carries no error.
                callback(ImageResult(drawable, if (drawable == null) Resources.NotFoundException((info as ImageRes).name) else null))
            }
        })
    }

    private val filterProviders = SparseArrayCompat<FilterTransformerProvider>()

    fun getInstance(): IconLoader = this

    fun imageLoader(): IconLoader = this

    /** The request for [image]; its loadImage shows it in a view. */
    fun load(context: Context, image: ImageInfo?): GlideResponseFactory =
        GlideResponseFactory(context, image, inputProviders, filterProviders, ImageUtilsInject(this)()!!)

    /** The drawable an [ImageRes] names, at once (null when the app has none; other images load only through Glide). */
    fun loadDrawable(context: Context, provider: ActionModule?, image: ImageInfo?): Drawable? {
        // getIdentifier returns 0 when the package has no drawable of that name. An image that is
        // not an ImageRes also ends at 0, and 0 yields null.
        val id = (image as? ImageRes)?.let {
            context.resources.getIdentifier(it.name, "drawable", context.packageName)
        } ?: 0
        return if (id != 0) ContextCompat.getDrawable(context, id) else null
    }
}
