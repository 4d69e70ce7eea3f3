package viewutils

import adapters.ParcelHelper
import android.text.InputType
import android.view.View
import android.widget.EditText
import hr.telleza.services.ae.core.android.model.ImageInfo

/** Puts the element's hint into the field. */
fun applyHint(view: EditText, hint: String?) {
    view.hint = hint
}

/** The keyboard the element names (NUMBER, DECIMAL, PHONE, EMAIL; any other: text). */
fun EditText.applyKeyboardType(type: String?) {
    inputType = when (type?.uppercase()) {
        "NUMBER" -> InputType.TYPE_CLASS_NUMBER
        "DECIMAL" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        "PHONE" -> InputType.TYPE_CLASS_PHONE
        "EMAIL" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        else -> InputType.TYPE_CLASS_TEXT
    }
}

/** Shows the action's image on its icon (none clears it). */
fun bindActionImage(view: View, image: ImageInfo?) = ParcelHelper.setImage(view, image, null, null, null)

/** Shows [view] or takes it out of the layout. */
fun setShown(view: View, shown: Boolean) {
    view.visibility = if (shown) View.VISIBLE else View.GONE
}
