package r9

import android.view.View
import hr.telleza.services.ae.core.android.model.ImgFilter

/** Makes the [ImageFilter] for a backend filter of one type (null when it cannot). */
interface FilterTransformerProvider {
    fun create(filter: ImgFilter, view: View): ImageFilter?
}
