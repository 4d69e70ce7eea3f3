package hr.telleza.android.core.ui.common.dialogs

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import dialog.NetworkStatusListener
import app.auth.crypto.AppUtils
import rs.telleza.android.ae.adriatic.R

class ShowNetworkSnackbarActivity : AppCompatActivity(), NetworkStatusListener {
    val app by lazy { AppUtils.getCoreUiApplication(this) }

    init {
        // The callback is bound to this activity's lifecycle, so it is removed when the activity
        // is destroyed. Back does not close it: it closes when a network is back.
        onBackPressedDispatcher.addCallback(this) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_dialog)
        // Each creation makes this activity the app's state manager.
        app.stateManager = this
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the snackbar appears again after returning to this activity.
        AppUtils.makeSnackbarForActivity(
            this,
            getString(R.string.common__lbl_no_internet_connection_error),
            R.drawable.ic_toast_error,
            R.color.Error,
            -2
        ).show()
    }

    companion object {
        const val CODE = 0
    }
}
