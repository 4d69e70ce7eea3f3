/*
 * Shows a language picker as radio buttons built from three parallel resource arrays of names,
 * flags and short codes. The view model holds the selected index. When that index differs from the
 * current language's index, the dialog dismisses itself and passes the matching short code to
 * onLanguageSelected. initViews must fill languagesShort before a selection arrives.
 */
package hr.telleza.android.core.ui.prelogin.dialogs

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import app.ui2.BaseBindingFragment
import app.binding.DialogLanguagePickerBinding
import androidx.core.content.ContextCompat
import app.navigation.ObserverAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R

class LanguagePickerDialog : BaseBindingFragment<DialogLanguagePickerBinding, LanguagePickerDialogViewModel>() {

    val viewModelLazy = viewModel<LanguagePickerDialogViewModel>()

    var onLanguageSelected: ((String) -> Unit)? = null
    var languagesShort: Array<String>? = null

    override val layoutId: Int = R.layout.dialog_language_picker

    override fun getViewModel(): LanguagePickerDialogViewModel = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-picking the current language matches _languageIndex and is ignored, so the dialog
        // stays open.
        viewModelLazy.value.selectedLanguageIndex.observe(viewLifecycleOwner, ObserverAdapter<Int>(12) { index: Int ->
            if (index != viewModelLazy.value._languageIndex) {
                dismiss()
                // A null selection falls back to index 0.
                val selectedIndex = viewModelLazy.value.selectedLanguageIndex.value ?: DEFAULT_INT
                // Throws if initViews has not loaded the short codes.
                val languages = languagesShort ?: throw UninitializedPropertyAccessException("languagesShort")
                val selected = languages[selectedIndex]
                onLanguageSelected?.invoke(selected)
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val flags = resources.obtainTypedArray(R.array.languages_flags)
        val names = resources.getStringArray(R.array.languages)
        languagesShort = resources.getStringArray(R.array.languages_short)

        // The id advances for every name, including empty ones, so each button id and flag index
        // equals the name's array position; for example, names ["A", "", "B"] give buttons with
        // ids 0 and 2.
        var id = DEFAULT_INT
        for (name in names) {
            val currentId = id
            id++
            if (name.length > 0) {
                val button = layoutInflater.inflate(R.layout.view_radio_button, binding.radioGroup, false) as RadioButton
                button.text = name
                button.id = currentId
                // -1 means there is no flag resource at this position, and the button then gets no
                // drawable.
                val flagRes = flags.getResourceId(currentId, -1)
                if (flagRes != -1) {
                    val drawable = ContextCompat.getDrawable(requireContext(), flagRes)
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                }
                binding.radioGroup.addView(button)
            }
        }
        // The TypedArray is recycled once every flag has been read, as Android requires.
        flags.recycle()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
