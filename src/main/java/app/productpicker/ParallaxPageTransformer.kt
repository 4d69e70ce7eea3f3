/*
 * Shifts each ViewPager2 page sideways by its position times factor, mirrored for right-to-left
 * layouts, and fades pages as they move away from the centre.
 */
package app.productpicker

import android.view.View
import adapters.ButtonStyleAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ParallaxPageTransformer(val factor: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = position * factor

        page.translationX = if (ButtonStyleAdapter.isRtl(page)) -offset else offset

        if (position <= 1) {
            // Example: position 0.8 gives 1 - 0.8 = 0.2, raised to the 0.4 floor; position 0 gives
            // full opacity.
            val alpha = max(0.4f, 1 - abs(position))
            page.alpha = alpha
        }
    }
}
