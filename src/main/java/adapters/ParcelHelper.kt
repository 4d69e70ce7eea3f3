package adapters

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.adapters.ListenerUtil
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.ImageRes
import m9.IconLoader
import hr.telleza.services.ae.core.android.model.ImageURL
import rs.telleza.android.ae.adriatic.R

/** Binding adapters of the generated bindings. */
object ParcelHelper {

    /** Shows the view, or hides it keeping its place in the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Shows the view, or hides it taking no place. */
    @JvmStatic
    fun setVisibleGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Hands every change of the text to [afterTextChanged] (none removes the earlier one). */
    @JvmStatic
    fun setAfterTextChanged(view: TextView, afterTextChanged: ((String) -> Unit)?) {
        TextViewBindingAdapter.setTextWatcher(view, null, null,
            afterTextChanged?.let { f -> TextViewBindingAdapter.AfterTextChanged { f(it.toString()) } }, null)
    }

    /**
     * Hands every change of the text to [onTextChanged] through a watcher of its own, beside the two-way binding's
     * (none removes the earlier one).
     */
    @JvmStatic
    fun setOnTextChanged(view: TextView, onTextChanged: ((String) -> Unit)?) {
        val watcher = onTextChanged?.let { f ->
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = f(s.toString())
            }
        }
        ListenerUtil.trackListener(view, watcher, R.id.onTextChanged)?.let { view.removeTextChangedListener(it) }
        watcher?.let { view.addTextChangedListener(it) }
    }

    /** Shows [value] unless the field already holds it (so typing is not undone); the caret goes to its end. */
    @JvmStatic
    fun setValueWithTextChangedListener(view: TextView, value: String?) {
        if (view.text.toString() == (value ?: "")) return
        view.text = value
        if (view is EditText) view.setSelection(view.length())
    }

    /**
     * Shows the backend's [image] (none clears it): in an image view as its picture; on a text view as the
     * compound drawable on the side [gravity] names (start by default), [size] dp square when given, [padding] dp
     * from the text when given.
     */
    @JvmStatic
    fun setImage(view: View, image: ImageInfo?, size: Int?, gravity: Int?, padding: Int?) {
        val density = view.resources.displayMetrics.density
        if (view is TextView) padding?.let { view.compoundDrawablePadding = (it * density).toInt() }
        val show = { drawable: Drawable? ->
            if (view is ImageView) view.setImageDrawable(drawable) else if (view is TextView) {
                drawable?.let { d ->
                    val px = size?.let { (it * density).toInt() }
                    d.setBounds(0, 0, px ?: d.intrinsicWidth, px ?: d.intrinsicHeight)
                }
                val side = Gravity.getAbsoluteGravity(gravity ?: Gravity.START, view.layoutDirection)
                when {
                    side and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP -> view.setCompoundDrawables(null, drawable, null, null)
                    side and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM -> view.setCompoundDrawables(null, null, null, drawable)
                    side and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.RIGHT -> view.setCompoundDrawables(null, null, drawable, null)
                    else -> view.setCompoundDrawables(drawable, null, null, null)
                }
            }
        }
        when (image) {
            is ImageURL -> Glide.with(view).load(image.url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = show(resource)
                override fun onLoadCleared(placeholder: Drawable?) = show(placeholder)
            })
            is ImageRes -> show(IconLoader.loadDrawable(view.context, null, image))
            else -> show(null)
        }
    }
}
