package viewhelper

import android.app.Application
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.ImageRes
import hr.telleza.services.ae.core.android.model.ImageURL
import m9.IconLoader

/** Shows the backend's images in the app's views. */
class ApplicationViewHelper(private val application: Application) {

    /**
     * Shows [image] in [view]: an [ImageURL] is loaded from its address, an [ImageRes] is the app's drawable of
     * that name; no image (or one the app does not have) hides the view.
     */
    fun loadImage(view: ImageView, image: ImageInfo?) {
        val drawable = IconLoader.loadDrawable(application, null, image)
        view.visibility = if (image is ImageURL || drawable != null) View.VISIBLE else View.GONE
        when {
            image is ImageURL -> Glide.with(view).load(image.url).into(view)
            drawable != null -> view.setImageDrawable(drawable)
        }
    }
}
