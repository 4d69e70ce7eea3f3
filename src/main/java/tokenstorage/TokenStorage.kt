package tokenstorage

import android.content.Context
import android.content.SharedPreferences

/**
 * Persistent token state. Writes made during a token operation are kept pending until [flush].
 */
class TokenStorage(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("token_storage", Context.MODE_PRIVATE)

    private val pending = HashMap<String, String?>()

    /** The stored values as written (pending writes not included). */
    fun preferences(): SharedPreferences = prefs

    @Synchronized
    fun getString(key: String): String? = if (pending.containsKey(key)) pending[key] else prefs.getString(key, null)

    @Synchronized
    fun putString(key: String, value: String?) {
        pending[key] = value
    }

    @Synchronized
    fun flush() {
        if (pending.isEmpty()) return
        val editor = prefs.edit()
        pending.forEach { (key, value) -> if (value == null) editor.remove(key) else editor.putString(key, value) }
        editor.apply()
        pending.clear()
    }
}
