package dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment

/** The dialog of a dialog fragment ([fragment]) in the fragment's [theme]. */
class ThemedDialog(val fragment: DialogFragment, context: Context, theme: Int) : AppCompatDialog(context, theme)
