package hr.telleza.android.core.ui.adaptive.elements

import android.content.ComponentCallbacks
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import binding.ElementAeFileHolderBinding
import binding.ItemFileUploadBinding
import callback.FileResultCallback
import compat.ContextColorHelper
import contract.IntentResultContract
import di.KoinScopes
import element.AEElementState
import helpers.AEViewHelpers
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveAbstractView
import hr.telleza.services.ae.core.ui.android.model.AEFileHolder
import x9.AEInputState
import koinholder.KoinApplicationHolder
import rs.telleza.android.ae.adriatic.R
import viewmodel.FileHolderViewModel
import kotlin.LazyThreadSafetyMode

open class AEFileHolderView(screen: AEScreen, model: AEFileHolder) :
    AEInteractiveAbstractView<AEFileHolder, FileHolderViewModel>(screen, model) {

    var fileLauncher: ActivityResultLauncher<Intent>? = null

    // Resolves the view model from the screen's scope, or from the root scope when the screen has none.
    override val viewModel: FileHolderViewModel by run {
        val parameters = { AEViewHelpers.parametersOf(host, element) }
        if (host is ComponentCallbacks) {
            val scope = KoinScopes.getScope(host as ComponentCallbacks)
            lazy<FileHolderViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.a(parameters, FileHolderViewModel::class, null)
            }
        } else {
            val koin = KoinApplicationHolder.koin
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koin.registry.rootScope
            lazy<FileHolderViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.a(parameters, FileHolderViewModel::class, null)
            }
        }
    }

    private val binding: ElementAeFileHolderBinding = inflateBinding(R.layout.element_ae_file_holder)

    override fun onEnabledChanged(result: AEInputState) {
        super.onEnabledChanged(result)
        binding.addFileLabel.apply {
            isEnabled = result.enabled
            if (isEnabled) setTextColor(ContextColorHelper.getColor(host.requireContext(), R.color.onSu))
            else setTextColor(ContextColorHelper.getColor(host.requireContext(), R.color.K3))
        }
    }

    override val presenter: AEElementState
        get() = viewModel

    override fun getBinding(): ViewDataBinding {
        return binding
    }

    override fun initialize() {
        super.initialize()
        host.activity?.let {
            // Registered only while an activity is attached; otherwise fileLauncher stays null and
            // picking does nothing. The cast throws if the host is not a Fragment, and androidx
            // requires this registration before the fragment is started.
            fileLauncher = (host as Fragment).registerForActivityResult(
                IntentResultContract(), FileResultCallback(
                    7,
                    it,
                    this
                )
            )
        }
        viewModel.fileAdded.observe(host) {
            val uploadView = DataBindingUtil.inflate<ItemFileUploadBinding>(
                layoutInflater.value, R.layout.item_file_upload, binding.filesContainer, false
            ).apply {
                this.viewModel = this@AEFileHolderView.viewModel
                this.fileName = it
            }
            // Inserted before the last child, so that child always stays at the end. When the
            // container is empty the index is -1, which appends.
            binding.filesContainer.addView(uploadView.root, binding.filesContainer.childCount - 1)
        }
        viewModel.removeFileClick.observe(host) {
            // -1 means nothing to remove. Any other value is used directly as a child index, so it
            // must follow the order in which views were added above.
            if (it != -1) binding.filesContainer.removeViewAt(it)
        }

        viewModel.buttonClick.observe(host) {
            val photoPickerIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                // Limits the picker to documents that can be opened as a stream.
                addCategory(Intent.CATEGORY_OPENABLE)
                // Any type is allowed unless element.files lists MIME types. A null or empty list
                // keeps the wildcard, and a non-empty list narrows the picker to those types.
                type = "*/*"
                element.files?.let {
                    if (it.isNotEmpty()) {
                        putExtra(Intent.EXTRA_MIME_TYPES, it.toTypedArray())
                    }
                }
            }
            // Does nothing when the launcher was never registered.
            fileLauncher?.launch(photoPickerIntent)
        }
    }
}
