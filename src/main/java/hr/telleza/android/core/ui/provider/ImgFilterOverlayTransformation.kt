package hr.telleza.android.core.ui.provider

import a5.UnitConverter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import hr.telleza.services.ae.core.ui.android.model.ImgFilterOverlay
import m9.IconLoader
import m9.IconLoaderHolder
import n9.IconResults
import r9.ImageFilter

class ImgFilterOverlayTransformation(private val imageFilter: ImgFilterOverlay) : ImageFilter {

    override fun transform(context: Context, src: Bitmap?): Bitmap? {
        if (src != null) {
            val canvas = Canvas(src)

            val secResPool = IconLoaderHolder.lazyInstance
            IconResults.onResult(IconLoader.loader().load(context, imageFilter.image)) {
                val originalOverlayIcon = it.drawable?.let { icon ->
                    val iconWidth = icon.intrinsicWidth
                    val iconHeight = icon.intrinsicHeight
                    (icon as? BitmapDrawable)?.let {
                        if (it.getBitmap() == null) {
                            throw IllegalArgumentException("bitmap is null")
                        }

                        if (iconWidth == it.bitmap.width && iconHeight == it.bitmap.height) {
                             it.bitmap
                        } else  {
                            Bitmap.createScaledBitmap(it.bitmap, iconWidth, iconHeight, true)
                        }
                    } ?:  run {
                        val (oldLeft, oldTop, oldRight, oldBottom) = icon.bounds.run { listOf(left, top, right, bottom) }
                        val bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
                        icon.setBounds(0, 0, iconWidth, iconHeight)
                        icon.draw(Canvas(bitmap))
                        icon.setBounds(oldLeft, oldTop, oldRight, oldBottom)
                        bitmap
                    }
                }

                originalOverlayIcon?.let {
                    val top = UnitConverter.toPixels(imageFilter.padding ?: 0)
                    val left = if (imageFilter.mode == 3)
                        src.height - originalOverlayIcon.height - top
                    else
                        top

                    val sideMargin = UnitConverter.toPixels(imageFilter.tint ?: 0)
                    val xShift = if (imageFilter.position == 1)
                        src.width - originalOverlayIcon.width - sideMargin
                    else
                        sideMargin

                    canvas.drawBitmap(originalOverlayIcon, xShift, left, null)
                }
            }
        }
        return src
    }
}
