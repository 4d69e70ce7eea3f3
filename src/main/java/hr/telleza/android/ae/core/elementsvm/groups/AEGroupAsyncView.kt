package hr.telleza.android.ae.core.elementsvm.groups

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import ee.ActionGateway
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.android.model.AEGroupAsync
import hr.telleza.services.ae.core.android.model.AsyncGroupData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * A vertical group whose children come from the backend: on start it asks the gateway
 * ([methodName]) for the group data of fetchData's tag and shows the elements it answers.
 */
open class AEGroupAsyncView(screen: AEScreen, model: AEGroupAsync) :
    AEGroupVerticalView<AEGroupAsync>(screen, model) {

    open val methodName = "getAsyncGroupData"

    /** The layout binding of a subclass with its own layout; without one the group is a plain vertical group. */
    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = getBinding()?.root ?: super.createView()

    open fun loadAsyncGroupData(client: ActionGateway, tag: String, data: List<*>): AsyncGroupData =
        client.getAsyncGroupData(tag, data as KeyValueList)

    /** Called when a load starts (true) and when it has ended (false). */
    open fun setLoading(loading: Boolean) {
        viewGroup.isEnabled = !loading
    }

    override fun start() {
        super.start()
        load()
    }

    fun load() {
        val app = screen.requireActivity().application as CoreUiApplication
        val client = app.getClient(ActionGateway::class, methodName) as ActionGateway
        val data = KeyValueList(model.fetchData.parameters ?: arrayListOf())
        data.addAll(screen.screenParameters())
        setLoading(true)
        screen.lifecycleScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) { loadAsyncGroupData(client, model.fetchData.tag, data) }
            }
            setLoading(false)
            result.onSuccess { groupData ->
                model.elements = groupData.elements.orEmpty().toMutableList()
                rebuildChildren(viewGroup)
                groupData.action?.let { screen.handleAction(it) }
            }
        }
    }
}
