/*
 * Shows a file-upload element: a label that opens the system document picker, and a container with
 * one row for each added file name. start registers a result launcher whose callback is a
 * FileResultCallback. It then wires the view model's LiveData, observed on the screen's lifecycle.
 * buttonClick builds and launches the picker intent, fileAdded inflates a row, and removeFileClick
 * removes a row by its index. onEnabledChanged keeps the label's enabled flag and text color in
 * step with the input state. The view model comes lazily from Koin, with the screen and model
 * passed as parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package hr.telleza.android.core.ui.adaptive.elements

import android.content.ComponentCallbacks
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.binding.ElementAeFileHolderBinding
import app.binding.ItemFileUploadBinding
import callback.FileResultCallback
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as IntentResultContract
import element.AEElementState
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveAbstractView
import hr.telleza.services.ae.core.ui.android.model.AEFileHolder
import x9.AEInputState
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R
import viewmodel.FileHolderViewModel
import kotlin.LazyThreadSafetyMode

open class AEFileHolderView(screen: AEScreen, model: AEFileHolder) :
    AEInteractiveAbstractView<AEFileHolder, FileHolderViewModel>(screen, model) {

    /**
     * Stays null until start runs while the screen has an activity. Launches go through a safe
     * call, so a null launcher silently drops picker requests.
     */
    var fileLauncher: ActivityResultLauncher<Intent>? = null

    // Resolves the view model from the screen's scope, or from the root scope when the screen has none.
    override val viewModel: FileHolderViewModel by run {
        val parameters = { parametersOf(screen, model) }
        if (screen is ComponentCallbacks) {
            val scope = (screen as ComponentCallbacks).getKoinScope()
            // The view model is resolved once, under a lock, on first read, while the scope lookup
            // above happens during construction.
            lazy<FileHolderViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<FileHolderViewModel>(FileHolderViewModel::class, null, parameters)
            }
        } else {
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koin.scopeRegistry.rootScope
            lazy<FileHolderViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<FileHolderViewModel>(FileHolderViewModel::class, null, parameters)
            }
        }
    }

    private val binding = inflateBinding(R.layout.element_ae_file_holder) as ElementAeFileHolderBinding

    override fun onEnabledChanged(result: AEInputState) {
        super.onEnabledChanged(result)
        binding.addFileLabel.apply {
            isEnabled = result.enabled
            // isEnabled is read back after it is assigned, so the color is onSu when enabled and
            // K3 when disabled.
            if (isEnabled) setTextColor(ContextCompat.getColor(screen.requireContext(), R.color.onSu))
            else setTextColor(ContextCompat.getColor(screen.requireContext(), R.color.K3))
        }
    }

    override fun getPresenter(): AEElementState = viewModel

    override fun getBinding(): ViewDataBinding {
        return binding
    }

    override fun start() {
        super.start()
        screen.activity?.let {
            // The cast to Fragment throws if screen is not one, and AndroidX requires result
            // registration to happen before the fragment is started.
            fileLauncher = (screen as Fragment).registerForActivityResult(
                IntentResultContract(), FileResultCallback(
                    7,
                    it,
                    this
                )
            )
        }
        viewModel.fileAdded.observe(screen) {
            val uploadView = DataBindingUtil.inflate<ItemFileUploadBinding>(
                LayoutInflater.from(screen.context), R.layout.item_file_upload, binding.filesContainer, false
            ).apply {
                this.viewModel = this@AEFileHolderView.viewModel
                this.fileName = it
            }
            // Inserts the row before the container's last child, so that child stays at the end:
            // with three children, the new row goes to index 2.
            binding.filesContainer.addView(uploadView.root, binding.filesContainer.childCount - 1)
        }
        viewModel.removeFileClick.observe(screen) {
            // -1 means there is nothing to remove, and any other value is used directly as a child
            // index of the container.
            if (it != -1) binding.filesContainer.removeViewAt(it)
        }

        // The tap only sets buttonClick, and the observer below opens the picker, so any other
        // write to buttonClick opens it too.
        binding.addFileLabel.setOnClickListener { viewModel.buttonClick.value = Unit }
        viewModel.buttonClick.observe(screen) {
            val photoPickerIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // Any type is allowed unless model.files lists MIME types. A null or empty list
                // keeps the wildcard, and a non-empty list narrows the picker to those types.
                type = "*/*"
                model.files?.let {
                    if (it.isNotEmpty()) {
                        putExtra(Intent.EXTRA_MIME_TYPES, it.toTypedArray())
                    }
                }
            }
            fileLauncher?.launch(photoPickerIntent)
        }
    }
}
