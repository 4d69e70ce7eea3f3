/*
 * Shows an ActionMenu as a modal bottom sheet. The menu is read from the fragment arguments.
 * onViewCreated inflates one row per action, tags each row with its index, colors the row text and
 * forces the sheet fully open. A click on a row passes the action at that index to handler and
 * closes the sheet, so handler must be assigned before the user can tap.
 */
package app.actionmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.arguments.BundleArgument
import app.binding.ActionItemBinding
import app.binding.ActionMenuBinding
import hr.telleza.android.ae.core.actions.ActionHandler
import theme.ColorProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import hr.telleza.services.ae.core.ui.android.model.ActionMenu
import rs.telleza.android.ae.adriatic.R
import androidx.core.content.ContextCompat
import modules.ActionModule
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment

class ActionMenuDialogFragment : BaseBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Kept in the fragment arguments under the key "actionMenu"; reading it before it has been set
     * throws IllegalStateException.
     */
    var actionMenu: ActionMenu by BundleArgument<ActionMenu>(BundleArgument.ARGUMENT)

    /**
     * Never set inside this class, so the code that creates the fragment must assign it before any
     * row is clicked.
     */
    lateinit var handler: ActionHandler
    private lateinit var binding: ActionMenuBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate because the style has to be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ModalBottomSheetDialog)

    }

    override fun onClick(v: View?) {
        // The tag is the row's index into actionMenu.actions, set in onViewCreated.
        val position = v?.tag as Int
        handler.handleAction(actionMenu.actions[position])
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_action_menu, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        val scope: org.koin.core.scope.Scope = org.koin.java.KoinJavaComponent.getKoin().scopeRegistry.rootScope
        // The module is used for row colors and must implement ColorProvider, or coloring a
        // labelled action throws ClassCastException.
        val module = scope.get<ActionModule>(ActionModule::class, null, null)

        // With no label the title keeps the visibility set in the layout.
        actionMenu.label?.let {
            binding.title.text = actionMenu.label
            binding.title.visibility = View.VISIBLE
        }

        val inflater = LayoutInflater.from(context)

        // Each row is inflated against actionsContainer only to get matching layout params, then
        // added explicitly below.
        actionMenu.actions.forEachIndexed { position, action ->
            val item: ActionItemBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_action_menu,
                    binding.actionsContainer,
                    false
                )
            item.setAction(action)
            item.root.tag = position
            item.root.setOnClickListener(this)

            // A resolver result of 0 counts as no color. For example, a null label, or a label
            // that resolves to 0, both fall back to R.color.K1.
            val color =
                action.label?.let { (module as ColorProvider).getColorResolver().colorFor(it).takeIf { color -> color != 0 } }
                    ?: ContextCompat.getColor(requireContext(), R.color.K1)
            item.textView.setTextColor(color)
            // Inserting at the row's index keeps the rows in the same order as actions.
            binding.actionsContainer.addView(item.root, position)
        }
        // The root's parent is the sheet container, whose CoordinatorLayout params carry the
        // BottomSheetBehavior set to expanded here.
        val layoutParams = binding.root.parent as ViewGroup
        val coordinatorLayoutParams = layoutParams.layoutParams as CoordinatorLayout.LayoutParams
        (coordinatorLayoutParams.behavior as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object
}
