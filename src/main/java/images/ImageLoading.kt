package images

import android.app.Application
import android.content.Context
import android.widget.ImageView
import hr.telleza.services.ae.core.android.model.ImageInfo
import viewhelper.ApplicationViewHelper

/** Shows the backend's [image] in [view] (hidden when there is none), as the app's view helper does. */
fun loadImage(context: Context, image: ImageInfo?, view: ImageView) {
    ApplicationViewHelper(context.applicationContext as Application).loadImage(view, image)
}
