/*
 * Shows the host activity's menu items as a bottom sheet and reports the chosen one back through
 * the shared view model. Each entry in viewModel.menuItems becomes one TextView in
 * actionsContainer, in list order. A tap closes the sheet and posts that view's id to
 * optionSelected.
 */
package hr.telleza.android.core.ui.prelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.ActionMenuBinding
import hr.telleza.android.core.ui.prelogin.viewmodel.PreloginActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import rs.telleza.android.ae.adriatic.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment

class MenuDialogFragment : BaseBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so menuItems and optionSelected are
     * the activity's own instances.
     */
    private val viewModel by sharedViewModel<PreloginActivityViewModel>()

    private lateinit var binding: ActionMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ModalBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_action_menu, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = LayoutInflater.from(context)

        viewModel.menuItems.forEach {
            factory.inflate(R.layout.item_menu_dialog, binding.actionsContainer, false).run {
                this as TextView
                // The item's id becomes the view id that onClick posts back; items sharing one
                // can't be told apart.
                id = it.itemId
                text = it.title
                setCompoundDrawablesWithIntrinsicBounds(it.icon, null, null, null)
                setOnClickListener(this@MenuDialogFragment)

                binding.actionsContainer.addView(this)
            }
        }
    }

    override fun onClick(v: View) {
        // The sheet is dismissed first; postValue then delivers the id on the main thread later,
        // to observers of the shared model.
        dismiss()
        viewModel.optionSelected.postValue(v.id)
    }
}
