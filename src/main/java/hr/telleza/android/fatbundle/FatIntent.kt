package hr.telleza.android.fatbundle

import android.content.Context
import android.content.Intent
import android.os.Bundle

/** An explicit intent whose extras may travel as a [FatParcelable] (unpacked by AppUtils.unpackFatExtras). */
class FatIntent(context: Context, cls: Class<*>) : Intent(context, cls) {

    fun putFatExtras(extras: Bundle): FatIntent {
        putExtra("\$\$FAT_BUNDLE", FatParcelable(Bundle(extras)))
        return this
    }
}
