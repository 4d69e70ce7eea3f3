package toggle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewToggleItemBinding
import app.ui.ViewClickListener

/** A row with a switch: a click on the switch tells [listener] the switch's new state. */
class ToggleItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding = ViewToggleItemBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: ToggleListener? = null

    init {
        binding.toggle.setOnClickListener(ViewClickListener(this, 14))
    }

    fun onToggleChanged(checked: Boolean) {
        listener?.onToggle(checked)
    }
}
