/*
 * Small extension helpers for Android UI code: lifecycle-bound flow collection, layout direction
 * and theme attribute lookup, showing and hiding the soft keyboard, casting the application to its
 * provider type, and loading fonts. Each function keeps no state and works only through the
 * receiver or arguments it is given.
 */
package hr.telleza.android.core.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.annotation.FontRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat as WindowHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import hr.telleza.android.core.ui.CoreUiApplication as ClientProvider

fun <T> ComponentActivity.collectLatestLifecycleFlow(
    flow: Flow<T>,
    collect: suspend (T) -> Unit
) {
    // Collection runs only while the activity is at least STARTED. repeatOnLifecycle cancels it on
    // stop and restarts it on the next start, and collectLatest cancels a still-running collect
    // call when a newer value arrives.
    lifecycleScope.launch {
        this@collectLatestLifecycleFlow.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collectLatest(collect) }
    }
}

fun Context.isRightToLeft(): Boolean {
    return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

fun Context.resolveThemeAttribute(attr: Int): Int {
    // The boolean result of resolveAttribute is ignored, so a missing attribute returns the
    // default data of a fresh TypedValue.
    val value = TypedValue().also { typedValue ->
        theme.resolveAttribute(attr, typedValue, true)
    }
    return value.data
}

fun Activity.showKeyboard() {
    // Nothing happens when there is no window or no focused view, so calling this before any view
    // takes focus has no effect.
    if (window != null && window.currentFocus != null) {
        val windowHelper = WindowHelper(window, window.decorView)
        windowHelper.show(WindowInsetsCompat.Type.ime())
    }
}

fun Activity.hideKeyboard() {
    if (window != null && window.currentFocus != null) {
        val windowHelper = WindowHelper(window, window.decorView)
        windowHelper.hide(WindowInsetsCompat.Type.ime())
    }
}

fun Activity.getClientProvider(): ClientProvider {
    // Throws ClassCastException if the application is not a CoreUiApplication.
    return this@getClientProvider.application as ClientProvider
}

fun Context.hideSoftInput(view: View?) {
    val inputMethodManager: InputMethodManager? =
        ContextCompat.getSystemService(this@hideSoftInput, InputMethodManager::class.java)
    inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun AEAbstractView<*, *>.getViewResources(): Resources {
    return screen.requireContext().resources
}

fun getTypeface(@FontRes id: Int, context: Context): Typeface {
    // Turns a null result from the font loader into Resources.NotFoundException, so callers always
    // get a non-null Typeface.
    return FontLoader.getFont(context, id) ?: throw Resources.NotFoundException("Font not found")
}
