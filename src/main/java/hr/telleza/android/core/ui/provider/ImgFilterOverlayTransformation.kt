/*
 * Draws an overlay icon straight onto the source bitmap and returns that same bitmap. The icon is
 * loaded from the filter's image and turned into a bitmap at its intrinsic size. It is then placed
 * by the filter's fields: mode 3 puts it at the bottom, otherwise at the top, and position 1 puts
 * it at the right, otherwise at the left.
 */
package hr.telleza.android.core.ui.provider

import helpers.dpToPx
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import hr.telleza.services.ae.core.ui.android.model.ImgFilterOverlay
import m9.IconLoader
import imageload.ImageLoadHelper
import r9.ImageFilter

class ImgFilterOverlayTransformation(private val imageFilter: ImgFilterOverlay) : ImageFilter {

    override fun transform(context: Context, src: Bitmap?): Bitmap? {
        if (src != null) {
            // The canvas draws into src itself, so src must be mutable.
            val canvas = Canvas(src)

            val secResPool = IconLoader.getInstance()
            ImageLoadHelper.loadInto(IconLoader.getInstance().load(context, imageFilter.image)) {
                val originalOverlayIcon = it.drawable?.let { icon ->
                    val iconWidth = icon.intrinsicWidth
                    val iconHeight = icon.intrinsicHeight
                    (icon as? BitmapDrawable)?.let {
                        if (it.getBitmap() == null) {
                            throw IllegalArgumentException("bitmap is null")
                        }

                        // The bitmap is scaled to the drawable's intrinsic size so that the
                        // offsets below match the drawn size.
                        if (iconWidth == it.bitmap.width && iconHeight == it.bitmap.height) {
                             it.bitmap
                        } else  {
                            Bitmap.createScaledBitmap(it.bitmap, iconWidth, iconHeight, true)
                        }
                    } ?:  run {
                        // Any other drawable is rendered into a new bitmap, and its old bounds are
                        // restored so it draws unchanged elsewhere.
                        val (oldLeft, oldTop, oldRight, oldBottom) = icon.bounds.run { listOf(left, top, right, bottom) }
                        val bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
                        icon.setBounds(0, 0, iconWidth, iconHeight)
                        icon.draw(Canvas(bitmap))
                        icon.setBounds(oldLeft, oldTop, oldRight, oldBottom)
                        bitmap
                    }
                }

                originalOverlayIcon?.let {
                    val top = dpToPx(imageFilter.padding ?: 0, context)
                    // left is the vertical offset. For example, with mode 3, src height 100, icon
                    // height 24 and padding converting to 8 px, the icon is drawn at y = 68.
                    val left = if (imageFilter.mode == 3)
                        src.height - originalOverlayIcon.height - top
                    else
                        top

                    val sideMargin = dpToPx(imageFilter.tint ?: 0, context)
                    // sideMargin comes from the filter's tint value converted from dp.
                    val xShift = if (imageFilter.position == 1)
                        src.width - originalOverlayIcon.width - sideMargin
                    else
                        sideMargin

                    canvas.drawBitmap(originalOverlayIcon, xShift, left, null)
                }
            }
        }
        // A null src comes back as null, with nothing drawn.
        return src
    }
}
