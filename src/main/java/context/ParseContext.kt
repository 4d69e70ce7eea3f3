package context

import hr.telleza.services.ae.core.android.AERequestSerializer
import java.io.OutputStream

/**
 * The AE JSON client as the readers and request writers see it (implemented by `app.parsing.ModelParser`):
 * the values kept for the session and the request bodies of the screen-manager calls.
 */
interface ParseContext {
    fun getValues(): LinkedHashMap<String, String?>
    fun getValue(key: String): String?
    fun putValue(key: String, value: String)

    fun getScreenManagerSerializer(tag: String, data: List<*>?): (OutputStream) -> Unit =
        AERequestSerializer(this, "getScreenManager", listOf("tag" to tag, "data" to data))

    fun getScreenManagerProtectedSerializer(tag: String, data: List<*>?): (OutputStream) -> Unit =
        AERequestSerializer(this, "getScreenManagerProtected", listOf("tag" to tag, "data" to data))

    fun getScreenManagerPublicSerializer(tag: String, data: List<*>?): (OutputStream) -> Unit =
        AERequestSerializer(this, "getScreenManagerPublic", listOf("tag" to tag, "data" to data))
}
