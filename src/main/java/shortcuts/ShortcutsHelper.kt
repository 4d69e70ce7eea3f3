package shortcuts

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build

/** The app's launcher shortcuts (ShortcutManager exists only from API 25). */
class ShortcutsHelper(context: Context) {

    val shortcutManager: ShortcutManager? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) context.getSystemService(ShortcutManager::class.java) else null
}
