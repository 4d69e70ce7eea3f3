package viewmodel

import android.util.Base64
import app.util.ObservableData
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveAbstractViewModel
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.AEFileHolder
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import x9.AEInputState

/**
 * View model of a file holder: the files the user picked (at most maxFileCount), sent as their
 * Base64 contents joined by the model's delimiter.
 */
class FileHolderViewModel(screen: AEScreen, private val holder: AEFileHolder) :
    AEInteractiveAbstractViewModel(screen, holder) {

    private val files = arrayListOf<String>()

    /** The name of each file added, for its row in the view. */
    val fileAdded = ObservableData<String>()

    /** The index of the file row to remove (-1: none). */
    val removeFileClick = ObservableData<Int>()

    /** Asks the view to open the file picker. */
    val buttonClick = ObservableData<Unit>()

    /** Adds a picked file; a file beyond maxFileCount is not taken. */
    fun addFile(name: String, content: ByteArray) {
        if (files.size >= holder.maxFileCount) return
        files.add(Base64.encodeToString(content, Base64.NO_WRAP))
        fileAdded.value = name
        onResult(AEInputState(isValid()))
    }

    override fun collectData(data: KeyValueList): KeyValueList {
        if (isVisible()) data.add(KeyValuePair(key, files.joinToString(holder.delimiter)))
        return data
    }
}
