/*
 * Builds and shows the app's modal alert dialogs, and turns login results into dialogs, error
 * handling or a login restart. Several entry points only rename arguments and pass them to
 * showAlertDialogWithResources, which resolves resource IDs to strings. The String-based
 * showAlertDialog may swap the two buttons according to a boolean resource, and createAlertDialog
 * builds and shows the dialog. Each build stores its builder and binding in the application's
 * shared alertDialogHolder value, so a newer dialog replaces the previous one's fields there. The
 * login path opens LoginDialog, and every result it reports goes through showLoginResult.
 */
package hr.telleza.android.core.ui.utils

import android.app.Activity
import android.app.Dialog
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.auth.crypto.AppUtils
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.prelogin.dialogs.LoginDialog
import hr.telleza.android.ui.adriatic.prelogin.PreloginActivity
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import hr.telleza.services.ae.core.android.model.ImageInfo
import listeners.CancelListener
import listeners.NegativeClickListener
import listeners.PositiveClickListener
import result.ActionResult
import result.ActivationResult
import result.ErrorResult
import result.Loading
import result.SessionExpiredResult
import rs.telleza.android.ae.adriatic.R
import app.navigation.DeferredAction

/**
 * Stateless holder of dialog helpers; any shared state lives in the application, reached through
 * the activity passed in.
 */
object DialogUtils {

  /** The biometric/token codes a login screen shows nothing for (as BasePreloginActivity ignores them). */
  @JvmStatic
  fun isBiometricError(code: Int) = code == -170 || code == -125 || code == -121 || code == -120

  /** Closes the app: every activity of the task. */
  @JvmStatic
  fun exitApp(activity: Activity) = activity.finishAffinity()

  /** [showAlertDialogWithResources] under the argument names the change-PIN screen passes. */
  fun show(
    activity: Activity,
    title: Int,
    message: Int,
    positiveButton: Int,
    negativeButton: Int?,
    positiveClick: (() -> Unit)?,
    negativeClick: (() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") neutralButton: Int?,
  ): AlertDialog = showAlertDialogWithResources(activity, title, message, positiveButton, negativeButton, positiveClick, negativeClick)

  /** [showAlertDialogWithResources] under the argument names the recovery screens pass. */
  fun showDialog(
    activity: Activity,
    titleId: Int,
    messageId: Int,
    posLabelId: Int,
    negLabelId: Int? = null,
    posClickCallback: (() -> Unit)? = null,
    negClickCallback: (() -> Unit)? = null,
  ): AlertDialog = showAlertDialogWithResources(activity, titleId, messageId, posLabelId, negLabelId, posClickCallback, negClickCallback)

  /**
   * Resolves every resource ID with activity.getString before building. A null negativeRes stays
   * null, which later means no negative button at all.
   */
  @JvmStatic
  fun showAlertDialogWithResources(
    activity: Activity,
    titleRes: Int,
    messageRes: Int,
    positiveRes: Int,
    negativeRes: Int? = null,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    dismissOnNegativeClick: Boolean = true,
  ): AlertDialog {
    // The call goes to the String overload, so the button-swap resource flag also applies to
    // dialogs built from resources.
    return showAlertDialog(
      activity,
      activity.getString(titleRes),
      activity.getString(messageRes),
      activity.getString(positiveRes),
      negativeRes?.let { activity.getString(it) },
      onPositive,
      onNegative,
      onCancel,
      dismissOnNegativeClick,
    )
  }

  /** [showAlertDialogWithResources] under the names the tampering dialog passes. */
  @JvmStatic
  fun showAlertDialog(
    context: Activity,
    titleRes: Int,
    messageRes: Int,
    buttonOKRes: Int,
    buttonCancelRes: Int? = null,
    onOkPressed: (() -> Unit)? = null,
    onCancelPressed: (() -> Unit)? = null,
  ): AlertDialog =
    showAlertDialogWithResources(context, titleRes, messageRes, buttonOKRes, buttonCancelRes, onOkPressed, onCancelPressed)

  /**
   * Has no return value, unlike the other builders, so a caller cannot dismiss the shown dialog
   * itself.
   */
  fun showAlertDialogWithImage(
    activity: Activity,
    title: String?,
    message: String?,
    positive: String?,
    negative: String? = null,
    imageInfo: ImageInfo,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
    dismissOnNegativeClick: Boolean = true,
  ) {
    // dismissOnNegativeClick is passed by name because onCancel comes before it in the String
    // overload, and onCancel keeps its default of null.
    showAlertDialog(
      activity,
      title,
      message,
      positive,
      negative,
      onPositive,
      onNegative,
      dismissOnNegativeClick = dismissOnNegativeClick,
    )
  }

  /**
   * With the flag set, positive "OK" and negative "Cancel" are passed into createAlertDialog's
   * negative and positive slots. "OK" then goes to setNegativeButton with
   * NegativeClickListener(onPositive, dismissOnNegativeClick), and dismissOnNegativeClick acts on
   * that button.
   */
  @JvmStatic
  fun showAlertDialog(
    activity: Activity,
    title: String?,
    message: String?,
    positive: String?,
    negative: String?,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    dismissOnNegativeClick: Boolean = true,
  ): AlertDialog {
    // When the resource flag is set, the positive and negative buttons trade places.
    return if (activity.resources.getBoolean(R.bool.alert_dialog_switch_buttons)) {
      createAlertDialog(
        activity,
        title,
        message,
        negative,
        positive,
        onNegative,
        onPositive,
        onCancel,
        dismissOnNegativeClick,
      )
    } else {
      createAlertDialog(
        activity,
        title,
        message,
        positive,
        negative,
        onPositive,
        onNegative,
        onCancel,
        dismissOnNegativeClick,
      )
    }
  }

  /** Asks to add the card to the phone's wallet: yes runs [onConfirm]; no closes [progressDialog] and the screen. */
  @JvmStatic
  fun showConfirmDialog(activity: Activity, progressDialog: Dialog, onConfirm: () -> Unit): AlertDialog =
    showAlertDialogWithResources(
      activity,
      R.string.gpay__title_add_card,
      R.string.gpay__lbl_add_card_msg,
      R.string.common__btn_ok,
      R.string.common__btn_cancel,
      onPositive = onConfirm,
      onNegative = {
        progressDialog.dismiss()
        activity.finish()
      },
    )

  /**
   * Confirm restarts the login flow through CoreUiApplication.startLoginActivity; cancel only
   * closes the dialog.
   */
  @JvmStatic
  fun showLogoutDialog(activity: FragmentActivity) {
    showAlertDialogWithResources(activity, R.string.more__lbl_logout_dialog_title, R.string.more__lbl_logout_dialog_message, R.string.more__lbl_logout_dialog_confirm, R.string.more__lbl_logout_dialog_cancel, {
      (activity.application as CoreUiApplication).startLoginActivity(activity)
    })
  }

  /**
   * Picks the dialog by code. -170 and -125 force a new login, and -103 reports removed
   * biometrics. Every other code, including -121 and -120, gets the "suspended" dialog with only a
   * close button.
   */
  @JvmStatic
  fun showBiometricErrorDialog(activity: Activity, code: Int) {
    when (code) {
      -170, -125 -> showAlertDialogWithResources(
        activity,
        R.string.settings__title_change_pin_logout_dialog,
        R.string.settings__lbl_change_pin_logout_dialog_msg,
        R.string.settings__title_change_pin_logout_dialog,
        onPositive = {
          (activity.application as CoreUiApplication).startLoginActivity(activity)
        },
      )

      -103 -> showAlertDialogWithResources(
        activity,
        R.string.enter_pin__title_biometrics_removed,
        R.string.enter_pin__lbl_biometrics_removed_msg,
        R.string.enter_pin__btn_use_pin, onPositive = {
          if (AppUtils.getCoreUiApplication(activity).cryptoManager.isBiometricEnabled) {
            // The write happens only when the flag is currently set, so a dialog for
            // already-disabled biometrics leaves the manager untouched.
            AppUtils.getCoreUiApplication(activity).cryptoManager.isBiometricEnabled = false
          }
        })

      else -> showAlertDialogWithResources(
        activity,
        R.string.enter_pin__title_biometrics_suspended,
        R.string.enter_pin__lbl_biometrics_suspended_msg,
        R.string.common__btn_close)
    }
  }

  /**
   * Enable runs the caller's callback; close only dismisses.
   */
  @JvmStatic
  fun showBiometricDisabledDialog(activity: Activity, onPositiveCallback: () -> Unit) {
    showAlertDialogWithResources(
      activity,
      R.string.prelogin__title_biometric_disabled,
      R.string.prelogin__lbl_biometric_disabled_msg,
      R.string.prelogin__btn_biometrics_enable,
      R.string.common__btn_close,
      onPositiveCallback,
    )
  }

  /**
   * A single close button with no callback, so the dialog closes without further action.
   */
  @JvmStatic
  fun showNoConnectionDialog(activity: Activity) {
    showAlertDialogWithResources(activity, R.string.common__title_info, R.string.common__lbl_no_connection, R.string.common__btn_close)
  }

  /**
   * The activity is cast to ActionHandler when the button is pressed; a PreloginActivity that does
   * not implement it throws ClassCastException at that moment.
   */
  fun showMBankingStandaloneDialog(activity: PreloginActivity) {
    showAlertDialogWithResources(
      activity,
      R.string.common__title_info,
      R.string.prelogin__lbl_mtoken_not_available,
      R.string.common__btn_contact_us,
      R.string.common__btn_close,
      onPositive = {
        (activity as ActionHandler).execute(
          ActionNavigatePublic().apply {
            // The action carries the contacts route as its tag.
            tag = "common/contacts"
            enabled = false
          },
        )
      },
    )
  }

  /**
   * Same flow and cast as the dialog above, with a different message resource.
   */
  fun showMTokenStandaloneDialog(activity: PreloginActivity) {
    showAlertDialogWithResources(
      activity,
      R.string.common__title_info,
      R.string.prelogin__lbl_mbanking_not_available,
      R.string.common__btn_contact_us,
      R.string.common__btn_close,
      onPositive = {
        (activity as ActionHandler).execute(
          ActionNavigatePublic().apply {
            tag = "common/contacts"
            enabled = false
          },
        )
      },
    )
  }

  /**
   * Cancellation is switched off and there is no neutral button, so only the button callbacks, or
   * a cancel made in code, lead out of the dialog.
   */
  fun createAlertDialog(
    activity: Activity,
    title: String?,
    message: String?,
    positive: String?,
    negative: String?,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    dismissOnNegativeClick: Boolean = true,
  ): AlertDialog {
    // The holder is fetched from the application each time, and the fields written below overwrite
    // whatever an earlier dialog left in it.
    val context = AppUtils.getCoreUiApplication(activity).alertDialogHolder.value

    // The theme wrapper styles the dialog without changing the activity's own theme.
    context.builder =
      AlertDialog.Builder(ContextThemeWrapper(activity, R.style.CoreUITheme_AlertDialog))
    // Back presses and outside taps no longer cancel the dialog, so the CancelListener below runs
    // only when cancel() is called in code.
    context.builder.setCancelable(false)

    // Inflated without a parent; the builder attaches the root through setView.
    context.binding =
      DataBindingUtil
        .inflate(
          activity.layoutInflater,
          R.layout.dialog_alert,
          null as ViewGroup?,
          false,
        )

    context.builder.setView(context.binding.root)
    // Posted to the view's message queue, so DeferredAction runs after the current work on the
    // main thread, not during this build.
    context.binding.root.post(DeferredAction(context, 1))

    // A null title hides the title view entirely rather than leaving an empty line.
    if (title == null) {
      context.binding.titleView.visibility = View.GONE
    } else {
      context.binding.titleView.text = title
    }

    context.binding.messageView.text = message

    // Wraps the nullable callback in a non-null lambda; a null onPositive becomes a no-op.
    val positiveCallback: () -> Unit = { onPositive?.invoke() }

    context.builder.setPositiveButton(positive, PositiveClickListener(positiveCallback, 0))
    // Without a negative label the dialog has only the positive button.
    if (null != negative) {
      context.builder.setNegativeButton(negative,
        NegativeClickListener(onNegative, dismissOnNegativeClick))
    }

    context.builder.setOnCancelListener(CancelListener(onCancel))

    // create() must follow all builder calls; anything set on the builder after it would not reach
    // this dialog.
    val dialog = context.builder.create()
    dialog.show()
    return dialog
  }

  /**
   * Dispatches on the result's subtype; any other subtype, apart from Loading, does nothing.
   */
  fun showLoginResult(
    activity: Activity,
    loginResult: ActivationResult,
    progressDialog: Dialog?,
    loginCallback: () -> Unit,
  ) {
    // Fails with ClassCastException if the application is not a CoreUiApplication.
    val applicationContext = activity.application as CoreUiApplication

    // The progress dialog is shown only if one was given; showLoginDialog passes null here, so
    // Loading has no visible effect on that path.
    if (loginResult is Loading && progressDialog != null) {
      progressDialog.show()
    }

    if (loginResult is ActionResult) {
      loginCallback()
    } else if (loginResult is ErrorResult) {
      val workflowError = loginResult.exception
      // Code 400001 gets the biometric-disabled dialog instead of the general handler.
      if (workflowError.code == 400001) {
        showAlertDialogWithResources(activity,
          R.string.prelogin__title_biometric_disabled,
          R.string.prelogin__lbl_biometric_disabled_msg,
          R.string.common__btn_close)
      } else if (!isBiometricError(workflowError.code)) {
        // Codes for which isBiometricError is true show nothing here; all remaining codes go to
        // ErrorHandler with the activity.
        ErrorHandler(applicationContext).handle(activity, workflowError, null)
      }
    } else if (loginResult is SessionExpiredResult) {
      // Restarts login and passes the result's reason on to the new login screen.
      applicationContext.startLoginActivity(activity, loginResult.reason)
    }
  }

  @JvmStatic
  fun showLoginDialog(
    activity: FragmentActivity,
    progress: Dialog,
    loginCallback: () -> Unit,
  ) {
    // Activities that are not AppCompatActivity get no dialog and no callback.
    if (activity is AppCompatActivity) {
      val fragment = LoginDialog()
      fragment.loginType = LoginType.token
      fragment.activeDialog = progress
      // Every result goes through showLoginResult without a progress dialog, because the fragment
      // already holds progress as activeDialog.
      fragment.resultListener = {
        showLoginResult(activity, it, null) { loginCallback() }
      }
      fragment.showDialog(activity.supportFragmentManager)
    }
  }
}
