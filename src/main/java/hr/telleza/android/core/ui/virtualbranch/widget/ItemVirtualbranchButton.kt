package hr.telleza.android.core.ui.virtualbranch.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import toggle.ToggleListener

/** A call screen's on/off button (speaker, mute, camera): a click flips its state and tells the listener. */
class ItemVirtualbranchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    val selectedState: Boolean get() = isSelected

    fun setSelectedState(selected: Boolean) {
        isSelected = selected
    }

    /** Shows [checked] without telling the listener. */
    fun setChecked(checked: Boolean) = setSelectedState(checked)

    fun setListener(listener: ToggleListener) {
        setOnClickListener {
            setSelectedState(!selectedState)
            listener.onToggle(selectedState)
        }
    }
}
