/*
 * Finds the position of the app's current language in languages_short, or -1 if it is not there,
 * and seeds the picker's selected index with it.
 */
package hr.telleza.android.core.ui.prelogin.dialogs

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import hr.telleza.android.core.ui.CoreUiApplication
import app.util.ObservableData
import rs.telleza.android.ae.adriatic.R

class LanguagePickerDialogViewModel(application: Application) : AndroidViewModel(application) {

    // Position of the current language in languages_short, or -1.
    val _languageIndex: Int by lazy {
        // Computed lazily, once, on first access, which happens during construction through
        // selectedLanguageIndex. The scan stops at the first match.
        val context = getApplication<CoreUiApplication>()
        val languages = context.resources.getStringArray(R.array.languages_short)
        var index = -1
        for (i in languages.indices) {
            if (languages[i] == context.currentLanguage()) {
                index = i
                break
            }
        }
        index
    }

    /**
     * Starts at the current language's index, so the dialog reacts only when a different index is
     * set.
     */
    val selectedLanguageIndex = ObservableData<Int>(_languageIndex)
}
