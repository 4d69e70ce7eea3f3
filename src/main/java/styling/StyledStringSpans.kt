package styling

import android.text.Spanned
import androidx.core.text.HtmlCompat
import hr.telleza.services.ae.core.android.model.StyledString

/** The styled string's text with its markup (bold, colours, line breaks) as spans. */
fun StyledString.toSpanned(): Spanned? = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_COMPACT)
