package tokensettings

import android.content.Context

/**
 * Token SDK settings. The mode selects the MAC input format: 1 and above format the input by the
 * application's input type, 0 signs the input bytes as they are.
 */
class TokenSettings private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("token_settings", Context.MODE_PRIVATE)

    val mode: Int
        get() = prefs.getInt("mode", 0)

    fun setMode(mode: Int) {
        prefs.edit().putInt("mode", mode).apply()
    }

    companion object {
        @Volatile
        private var instance: TokenSettings? = null

        @JvmStatic
        fun getInstance(context: Context): TokenSettings =
            instance ?: synchronized(this) { instance ?: TokenSettings(context.applicationContext).also { instance = it } }
    }
}
