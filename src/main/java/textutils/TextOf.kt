package textutils

import android.widget.TextView

/** The text a field shows ("" when empty). */
fun textOf(view: TextView): String = view.text?.toString().orEmpty()
