/*
 * Thin wrapper over the private SharedPreferences file "token_engine". Each write uses commit, so
 * it finishes before returning and yields whether it was stored.
 */
package hr.telleza.android.tokencore

import android.content.Context

/**
 * The token engine's own preferences (PIN records, counters, key records).
 */
class TokenPreferences(context: Context) {

    private val prefs = context.getSharedPreferences("token_engine", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun getLong(key: String, default: Long) = prefs.getLong(key, default)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).commit()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).commit()

    fun remove(key: String) = prefs.edit().remove(key).commit()

    /**
     * Every key starting with prefix is removed through one editor and one commit, so they
     * disappear together. An empty prefix clears the whole file.
     */
    fun removeAll(prefix: String) {
        val editor = prefs.edit()
        prefs.all.keys.filter { it.startsWith(prefix) }.forEach { editor.remove(it) }
        editor.commit()
    }
}
