package hr.telleza.android.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/** The text field layout of the AE inputs; a value set from the model shows without the hint's float animation. */
class AlignedTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    /** Puts [text] into the field with the hint animation off, so a prefilled value does not animate in. */
    fun setTextNoAnimation(text: CharSequence?) {
        val animate = isHintAnimationEnabled
        isHintAnimationEnabled = false
        editText?.setText(text)
        isHintAnimationEnabled = animate
    }
}
