package extensions

import android.text.InputFilter
import android.widget.EditText

/** Takes at most [length] characters (an input of the token's MDS); with no length known the field takes any. */
fun EditText.initParcelListener(length: Int?) {
    length?.let { filters = arrayOf(InputFilter.LengthFilter(it)) }
}
