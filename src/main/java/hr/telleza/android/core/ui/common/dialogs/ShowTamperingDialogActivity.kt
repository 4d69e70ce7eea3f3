/*
 * An activity that shows warning dialogs for the RASP detections passed in its intent, and stays
 * alive until every dialog it opened has closed. onStart reads detection names from the
 * "raspDetectionsList" extra and turns them into RASPDetection values. It opens one dialog for
 * each matching detection and raises pendingDialogs for each, while finish() lowers that counter
 * and only really finishes at zero or below. The debugging, emulator and hook dialogs can only
 * exit the app. The root dialog can also save a "tamperingsIgnored" flag and close.
 */
package hr.telleza.android.core.ui.common.dialogs

import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import cache.CacheProvider
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.android.rasp.portal.model.rasp.RASPDetection
import org.koin.android.ext.android.inject
import rs.telleza.android.ae.adriatic.R

open class ShowTamperingDialogActivity: AppCompatActivity() {

    // Number of shown dialogs; the activity only finishes once every one of them has called finish()
    private var pendingDialogs = 0

    /**
     * Read only by the root dialog's ignore button, which casts its cache to PreferenceStorage
     * before editing it.
     */
    private val storage by inject<CacheProvider>()

    /**
     * Final so subclasses cannot skip the counting; for example, with root and hook both shown the
     * counter is 2, and one finish() leaves 1, so the activity stays.
     */
    final override fun finish() {
        pendingDialogs--
        if (pendingDialogs <=0) {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_dialog)
    }

    /**
     * Both onCreate overloads set the same layout, so the screen looks the same whichever one the
     * system calls.
     */
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        setContentView(R.layout.activity_show_dialog)
    }

    final override fun onStart() {
        super.onStart()
        // Dialogs from an earlier start are still showing and counted.
        if (pendingDialogs > 0) {
            return
        }

        // A missing or empty list calls finish() at a count of 0, so the counter drops to -1, the
        // activity finishes, and no dialog is shown.
        val strings = intent.extras?.getStringArrayList("raspDetectionsList")
        val raspDetectionsList =
            if (strings == null || strings.isEmpty()) {
                finish()
                ArrayList<RASPDetection>()
            } else {
                // Names that RASPDetection.valueOf rejects are dropped silently instead of failing
                // the whole list.
                strings.mapNotNullTo(ArrayList<RASPDetection>()) {
                    try {
                        RASPDetection.valueOf(it)
                    } catch (e: Exception) {
                        null
                    }
                }
            }


        // Debugging, emulator and hook detections each show a dialog that only offers to terminate the app.
        if (raspDetectionsList.contains(RASPDetection.DEBUGGING)) {
            showApppDialog()
        }
        if (raspDetectionsList.contains(RASPDetection.EMULATOR)) {
            showApppDialog()
        }
        if (raspDetectionsList.contains(RASPDetection.HOOK)) {
            showApppDialog()
        }
        if (raspDetectionsList.contains(RASPDetection.ROOT)) {
            // Counted before showing, so the ignore button's finish() balances this increment.
            pendingDialogs++

            DialogUtils.showAlertDialog(
                context = this,
                titleRes = R.string.approtector__title_warning,
                messageRes = R.string.approtector__lbl_message_root,
                buttonOKRes = R.string.approtector__btn_ignore_warning,
                buttonCancelRes = R.string.approtector__btn_terminate_app,
                onOkPressed = {
                    (storage.cache.get() as PreferenceStorage).edit {
                        // Stored as the string "true", not as a boolean preference.
                        putString("tamperingsIgnored", true.toString())
                    }
                    finish()
                },
                onCancelPressed = {
                    DialogUtils.exitApp(this)
                },
            )
        }
    }

    /**
     * Each call adds one to the counter, so DEBUGGING and HOOK together show two identical
     * dialogs.
     */
    fun showApppDialog() {
        pendingDialogs++
        DialogUtils.showAlertDialog(
            context = this,
            titleRes = R.string.approtector__title_warning,
            messageRes = R.string.approtector__lbl_message_hook_debug_simulator,
            buttonOKRes = R.string.approtector__btn_terminate_app,
            onOkPressed = {
                DialogUtils.exitApp(this)
            },
        )
    }
}
