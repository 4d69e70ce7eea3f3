/*
 * Loads an image into a view through the InputProvider whose type matches the image info, then
 * applies the result, after passing it through a BitmapTransformer built from the info's filters
 * when any exist. For URL images with the default disabled, a fallback drawable is loaded, cached
 * in the instance and shown first. Filter providers are keyed by the hash code of the filter's
 * type name. The callback gets the provider's result, or a result carrying NoClassDefFoundError
 * when info is null or no provider type matches.
 */
package hr.telleza.android.ae.core.image.factory.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.collection.SparseArrayCompat
import androidx.collection.forEach
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.ImageURL
import j7.applyImage
import m9.IconLoader
import m9.ImageResult
import n9.ResponseFactory
import p9.InputProvider
import r9.BitmapTransformer
import r9.FilterTransformerProvider
import modules.ActionModule

/**
 * Glide specific [ResponseFactory]
 * @param [context] context
 * @param [info] image information
 * @param [inputProviderMap] sparse array of [InputProvider]
 * @param [transformationProviderMap] sparse array of [FilterTransformerProvider]
 * @param [provider] image provider
 */
class GlideResponseFactory constructor(
    context: Context,
    info: ImageInfo?,
    private val inputProviderMap: SparseArrayCompat<InputProvider>,
    private val transformationProviderMap: SparseArrayCompat<FilterTransformerProvider>,
    private val provider: ActionModule
) : ResponseFactory(context, info) {

    /**
     * [BitmapTransformer]
     */
    private var bitmapTransformer: BitmapTransformer? = null

    /**
     * Cached drawable
     */
    private var cachedDrawable: Drawable? = null

    fun loadImage(view: View, callback: ((ImageResult) -> Unit)?) {
        // Cached image
        if (cachedDrawable == null) {
            // Runs only while the cache is empty, and a null outcome is computed again on the next
            // call.
            cachedDrawable = info?.run {
                if (this is ImageURL && !defaultEnabled) {
                    IconLoader.loadDrawable(context, provider, fallbackImage)
                } else null
            }
        }
        // Apply cache
        cachedDrawable?.apply { view.applyImage(options, this, null) }

        info?.run {
            if (imgFilters != null) {
                // Rebuilt on each call that has filters, while an earlier transformer is kept when
                // there are none; filters with no provider for their hash are dropped by
                // mapNotNull.
                bitmapTransformer = BitmapTransformer(imgFilters!!.toTypedArray().mapNotNull {
                    transformationProviderMap[it.getTypeName().hashCode()]?.create(it, view)
                })
            }
            // Load image
            inputProviderMap.forEach { _, inputProvider ->
                if (type == inputProvider.type) {
                    // The lock covers the call to load; whether the result callback runs inside it
                    // depends on the provider.
                    synchronized(this@GlideResponseFactory) {
                        inputProvider.load(this, context) { imageResult ->
                            bitmapTransformer?.let { transformer ->
                                imageResult.drawable?.let { drawable ->
                                    drawable.mutate()?.run {
                                        // A drawable without an intrinsic size cannot be
                                        // rasterised, so its result is applied untransformed.
                                        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                                            Bitmap.createBitmap(
                                                intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888
                                            )?.let { bitmapData ->
                                                val canvas = Canvas(bitmapData)
                                                // The drawable fills the whole bitmap, so a 48 by 32
                                                // drawable is drawn into a 48 by 32 ARGB_8888 bitmap
                                                // before it is transformed.
                                                setBounds(0, 0, canvas.width, canvas.height)
                                                this.draw(canvas)
                                                bitmapData
                                            }
                                        } else null
                                    }
                                }?.let { bitmap ->
                                    imageResult.drawable =
                                        BitmapDrawable(context.resources, transformer.transform(context, bitmap)).mutate()
                                }
                            }
                            view.applyImage(options, imageResult.drawable, label)
                            callback?.invoke(imageResult)
                        }
                    }
                    // Only the first matching provider is used, and the not-found callback is
                    // skipped.
                    return
                }
            }
        }
        // Image not found
        callback?.invoke(
            ImageResult(
                t = NoClassDefFoundError()
            )
        )
    }
}
