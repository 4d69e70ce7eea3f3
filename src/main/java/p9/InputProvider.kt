package p9

import android.content.Context
import hr.telleza.services.ae.core.android.model.ImageInfo
import m9.ImageResult

/** Loads the images of one type ([type] is the image's type name). */
interface InputProvider {
    val type: String

    fun load(info: ImageInfo, context: Context, callback: (ImageResult) -> Unit)
}
