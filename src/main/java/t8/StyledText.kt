package t8

import hr.telleza.services.ae.core.android.model.StyledString

/** The text a styled string shows. */
fun toCharSequence(text: StyledString): CharSequence = text.value
