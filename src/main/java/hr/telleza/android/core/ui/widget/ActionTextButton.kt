/*
 * Builds a text action button for an action bar. The action's target becomes the text and its
 * image becomes a start compound drawable, while its label picks the text color through
 * ButtonStyleAdapter. Enabled state follows an ActionItemViewModel built from the wrapper's
 * logicBefore. A tap does not run the action here: it hands the action to the shared
 * ActionBarViewModel's valueState, so whatever observes that state decides what happens.
 */
package hr.telleza.android.core.ui.widget

import x9.ActionItemViewModel
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import y6.toPixels
import hr.telleza.android.core.ui.extensions.getTypeface
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.adaptive.elements.ActionBarViewModel
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import iconbinding.into
import iconloading.iconLoader
import app.navigation.ObserverAdapter
import androidx.core.content.ContextCompat
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import adapters.ButtonStyleAdapter

class ActionTextButton(
    screen: AEScreen, private val actionWrapper: ActionLogicWrapper, private val viewModel: ActionBarViewModel, private val index: Int
) : AppCompatTextView(screen.requireContext(), null), View.OnClickListener {

    val enablingLogic = ActionItemViewModel(screen, this.actionWrapper.logicBefore, true)

    init {
        val context = context

        id = View.generateViewId()
        // Only the horizontal padding is set, to 4 converted to pixels; the existing top and
        // bottom padding are passed back unchanged.
        4.toPixels(context)
            .also { d ->
                setPadding(d, paddingTop, d, paddingBottom)
            }

        this.actionWrapper.action.target
            ?.also { text = it }

        typeface = getTypeface(R.font.font_regular, context)
        // getDimension already returns pixels, so the size is given as COMPLEX_UNIT_PX to keep it
        // from being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textXS))
        setTextColor(ContextCompat.getColor(context, R.color.K1))
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
        includeFontPadding = false
        maxLines = 2
        compoundDrawablePadding = 8.toPixels(context)
        letterSpacing = 0.03f

        this.actionWrapper.action.image
            ?.also {
                iconLoader().load(context, it).into { drawable ->
                    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                }
            }

        // When a label is present, the color resolved from it replaces the K1 default set above;
        // without a label the text keeps that default.
        this.actionWrapper.action.label?.also {
            val color = ButtonStyleAdapter.resolveColor((screen as AEScreenFragment).screenContext(), it)
            setTextColor(color)
        }

        enablingLogic.observe(screen, ObserverAdapter(29, { enabled: Boolean -> isEnabled = enabled }))
        setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        viewModel.valueState.update(actionWrapper.action)
    }
}
