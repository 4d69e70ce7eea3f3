package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Adds the items of an LBS filter category: inflates an item's layout into the container and lets the callback bind it. */
class LbsFilterItemsAdapter(private val context: Context) {

    fun <B : ViewDataBinding> bindTo(@LayoutRes layoutId: Int, container: ViewGroup, callback: (B) -> Unit): B =
        DataBindingUtil.inflate<B>(LayoutInflater.from(context), layoutId, container, true).also(callback)
}
