/*
 * Drives the prelogin screen's language picker from start to finish. Clicking the title opens the
 * dialog, which is found by its tag. Picking the second radio choice switches the app's language.
 * The activity the home starts afterwards is built and read for its translated texts. The finally
 * block removes the stored language and resets the default locale to US, so later tests in the
 * same process start in English.
 */
package hr.telleza.android.core.ui.prelogin.dialogs

import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.ui.binding.PreloginActivityBindingBase
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.android.ui.adriatic.prelogin.PreloginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rs.telleza.android.ae.adriatic.R
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguagePickerDialogTest {

    /** The prelogin title opens the language picker; the language picked is the one the relaunched home speaks. */
    @Test
    fun thePickedLanguageAppliesToTheAppsTexts() {
        // The screen is launched with the same LOGIN action intent that StartActivity forwards.
        val home = Robolectric.buildActivity(PreloginActivity::class.java, Intent("rs.telleza.android.ae.adriatic.action.LOGIN")).setup().get()
        val app = home.application as CoreUiApplication
        try {
            assertEquals("Welcome", home.findViewById<TextView>(R.id.welcome).text.toString())
            (home.binding as PreloginActivityBindingBase).titleView.performClick()
            // Idling the main looper lets the dialog's fragment transaction commit before the
            // lookup by tag.
            shadowOf(Looper.getMainLooper()).idle()
            val picker = home.supportFragmentManager.findFragmentByTag("LanguagePickerDialog") as LanguagePickerDialog
            val choices = picker.requireView().findViewById<RadioGroup>(R.id.radioGroup)
            // The choices appear in this order, so index 1 below is Srpski.
            assertEquals(listOf("English", "Srpski"), (0 until choices.childCount).map { (choices.getChildAt(it) as RadioButton).text.toString() })
            (choices.getChildAt(1) as RadioButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // The app's current language has already changed before any new activity is built.
            assertEquals("sr", app.currentLanguage())
            // The translated texts are read from a new activity built from the intent the home
            // started after the pick.
            val relaunched = Robolectric.buildActivity(PreloginActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            assertEquals("Dobrodošli", relaunched.findViewById<TextView>(R.id.welcome).text.toString())
            assertEquals("Filijale i bankomati", relaunched.findViewById<TextView>(R.id.optionLocator).text.toString())
        } finally {
            (app.storage as PreferenceStorage).edit().remove("language").commit()
            Locale.setDefault(Locale.US)
        }
    }
}
