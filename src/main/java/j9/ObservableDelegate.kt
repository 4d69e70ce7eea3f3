package j9

import hr.telleza.android.core.ui.widget.adaptive.ObservableWebView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that tells its [owner] when the value changes; [kind] says which property it holds:
 * 3 = an [ObservableWebView]'s page-loaded flag, where a loaded page that needs no scrolling has been shown to
 * its end (no scroll event would ever tell the listener so).
 */
class ObservableDelegate<T>(private val kind: Int, initialValue: T, private val owner: Any) :
    ObservableProperty<T>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        if (kind == 3 && newValue == true && owner is ObservableWebView) {
            // After the page's layout, so that the content height is known
            owner.post {
                if (!owner.canScrollVertically(1)) owner.onWebViewEndReachedListener?.onEndReached()
            }
        }
    }
}
