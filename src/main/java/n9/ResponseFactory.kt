package n9

import android.content.Context
import android.view.Gravity
import hr.telleza.services.ae.core.android.model.ImageInfo

/** One image request: what to load ([info]) and how to show it ([gravity]). */
abstract class ResponseFactory(val context: Context, protected val info: ImageInfo?) {

    /** Where a text view shows the image (START: before the text, else above it). */
    var gravity: Int = Gravity.NO_GRAVITY

    protected val options: Int get() = gravity

    /** The image's type name, matched against each input provider's type. */
    protected val type: String? get() = info?.getTypeName()
}
