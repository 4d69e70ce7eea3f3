package theming

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/** [base] under the style [themeResId], for views built in code with a text style. */
class ThemedContext(themeResId: Int, base: Context) : ContextThemeWrapper(base, themeResId)
