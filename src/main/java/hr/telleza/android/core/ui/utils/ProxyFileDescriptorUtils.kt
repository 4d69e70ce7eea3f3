package hr.telleza.android.core.ui.utils

import java.io.File

/** Serving the app's encrypted document files (kept under the docs cache dir) to readers. */
object ProxyFileDescriptorUtils {

    /** The side of a served descriptor that knows the encrypted file behind it. */
    open class FileDescriptorCallback(val file: File)
}
