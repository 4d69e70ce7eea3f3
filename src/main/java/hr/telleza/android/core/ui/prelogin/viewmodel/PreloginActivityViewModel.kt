package hr.telleza.android.core.ui.prelogin.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.ui.android.GetPreloginDataLambda
import hr.telleza.services.ae.core.ui.android.model.PreloginData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rs.telleza.android.ae.adriatic.R
import result.ActivationResult

/**
 * State of the prelogin home: the promo messages from the backend (advanced by a timer), and the
 * user's clicks on the title (language), the login button and the options.
 */
class PreloginActivityViewModel(application: Application) : AndroidViewModel(application) {

    /** Page of the promo pager to show. */
    val pageIndex = MutableLiveData<Int>()

    val loginClicked = MutableLiveData<Unit>()

    val languagePickerRequested = MutableLiveData<Unit>()

    /** Id of the option view clicked. */
    val optionSelected = MutableLiveData<Int>()

    /** The options of the "More" sheet (each item's id is its option's id). */
    val menuItems: List<MenuItem> = MenuBuilder(application).let { menu ->
        MenuInflater(application).inflate(R.menu.prelogin_more, menu)
        (0 until menu.size()).map { menu.getItem(it) }
    }

    val loginResult = MutableLiveData<ActivationResult>()

    private val _preloginData = MutableStateFlow(PreloginData())

    /** The promo messages of the home screen, as the backend's getPreloginData gives them. */
    val preloginData: StateFlow<PreloginData> = _preloginData

    /** Advances the promo pager every [interval] ms while not [paused]. */
    val promoTimer = PromoTimer()

    @JvmField
    val pageSelectedCallback: (Int) -> Unit = { promoTimer.current = it }

    /** The user dragging the pager pauses the timer until the pager settles. */
    @JvmField
    val pageChangeCallback: (Int) -> Unit = { promoTimer.paused = it == ViewPager2.SCROLL_STATE_DRAGGING }

    init {
        viewModelScope.launch {
            val result = GetPreloginDataLambda(getApplication<CoreUiApplication>(), viewModelScope)().await()
            if (result is PinSuccessResponse) {
                (result.value as? PreloginData)?.let { _preloginData.value = it }
            }
        }
    }

    fun onTitleClicked() {
        languagePickerRequested.value = Unit
    }

    fun onLoginClicked() {
        loginClicked.value = Unit
    }

    fun onOptionClicked(optionId: Int) {
        optionSelected.value = optionId
    }

    fun switchDemoMode() {
        val app = getApplication<CoreUiApplication>()
        app.setDemoMode(!app.isDemoModeEnabled)
    }

    override fun onCleared() {
        promoTimer.handler.removeMessages(1)
    }

    inner class PromoTimer {
        var paused = false
        var current = 0
        val interval = 5000L

        val handler: Handler = Handler(Looper.getMainLooper()) { message ->
            val count = _preloginData.value.messages?.size ?: 0
            if (!paused && count > 1) {
                pageIndex.value = (current + 1) % count
            }
            message.target.sendMessageDelayed(message.target.obtainMessage(1), interval)
            true
        }
    }
}
