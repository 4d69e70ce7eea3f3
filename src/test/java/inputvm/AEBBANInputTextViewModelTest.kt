/*
 * Tests the BBAN input's view-model validation and a parcel round trip of its model. bban builds
 * the same field settings each time and differs only in uppercase, so the two view models differ
 * only in what input they accept.
 */
package inputvm

import android.os.Parcel
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupViewsTest
import hr.telleza.services.ae.core.ui.android.model.AEBBANInputText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AEBBANInputTextViewModelTest {

    private fun bban(uppercase: Boolean) = AEBBANInputText().apply {
        key = "account"; value = "160"; this.uppercase = uppercase; hint = "Account"; maxLines = 1; centered = true
    }

    @Test
    fun aBbanHoldsDigitsAndLettersOnlyWhenUpperCase() {
        val digitsOnly = AEBBANInputTextViewModel(AEGroupViewsTest.Screen(), bban(uppercase = false)).inputValidation
        val upperCase = AEBBANInputTextViewModel(AEGroupViewsTest.Screen(), bban(uppercase = true)).inputValidation
        // Each sample value goes to both validators, giving (digits-only, uppercase) pairs:
        // "160000123" (true, true), "16A0" (false, true), "" (true, true) and "16 0" (false,
        // false).
        val results = listOf("160000123", "16A0", "", "16 0").map { value ->
            digitsOnly.t(value); val digits = digitsOnly.value!!.valid
            upperCase.t(value); digits to upperCase.value!!.valid
        }
        assertEquals(listOf(true to true, false to true, true to true, false to false), results)
    }

    @Test
    fun theFieldSettingsSurviveTheParcel() {
        // The model is rebuilt through its Parcel constructor directly, after writeToParcel and a
        // rewind to position 0.
        val parcel = Parcel.obtain()
        bban(uppercase = true).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = AEBBANInputText(parcel)
        assertEquals(listOf("account", "160", "Account", 1, true, true), listOf(read.key, read.value, read.hint, read.maxLines, read.uppercase, read.centered))
        // counterMaxLength is never set in bban, so it must come back null.
        assertNull(read.counterMaxLength)
        parcel.recycle()
    }
}
