package hr.telleza.android.core.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import holders.EmptyHolder
import hr.telleza.services.ae.core.android.model.StyledString
import java.security.SecureRandom
import rs.telleza.android.ae.adriatic.R

/**
 * The PIN keypad: digit keys (optionally in a shuffled order), OK and biometrics keys, the entered
 * digits shown as dots or the PIN error, and a hidden "forgot PIN" option. A max length above 0
 * submits the PIN as soon as it is reached; OK needs at least the min length.
 */
class KeyboardInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface KeypadListener { fun onPinChanged(length: Int) }
    fun interface OkButtonListener { fun onOkPressed(pin: EmptyHolder) }
    fun interface BiometricsButtonListener { fun onBiometricsPressed() }

    private val pin = StringBuilder()
    private var minPinLength = 0
    private var maxPinLength = 0
    private var keypadListener: KeypadListener? = null
    private var okButtonListener: OkButtonListener? = null
    private var biometricsButtonListener: BiometricsButtonListener? = null

    /** The message above the keypad (what to enter). */
    val infoText = TextView(context)
    val pinText = TextView(context)
    val forgotPin = TextView(context).apply { visibility = View.GONE; setText(R.string.prelogin__title_forgot_pin) }
    private val keys = GridLayout(context).apply { columnCount = 3 }
    private val digitKeys = List(10) { Button(context) }
    val okButton = Button(context).apply { text = "OK" }
    val biometricsButton = Button(context).apply { visibility = View.INVISIBLE }

    init {
        orientation = VERTICAL
        addView(infoText)
        addView(pinText)
        addView(keys)
        addView(forgotPin)
        digitKeys.forEach { key -> key.setOnClickListener { press(key.text[0]) } }
        okButton.setOnClickListener { submit() }
        biometricsButton.setOnClickListener { biometricsButtonListener?.onBiometricsPressed() }
        setKeyboardShuffled(false)
    }

    /** Lays the digits out 1-9 and 0, or in a random order. */
    fun setKeyboardShuffled(shuffled: Boolean) {
        val digits = ('0'..'9').toMutableList().apply { if (shuffled) shuffle(SecureRandom()) else add(removeAt(0)) }
        keys.removeAllViews()
        digits.forEachIndexed { i, d ->
            digitKeys[i].text = d.toString()
            if (i == 9) keys.addView(biometricsButton)
            keys.addView(digitKeys[i])
        }
        keys.addView(okButton)
    }

    fun setTopInfoMessageText(text: CharSequence?) { infoText.text = text }

    fun setKeypadListener(listener: KeypadListener?) { keypadListener = listener }
    fun setOkButtonListener(listener: OkButtonListener?) { okButtonListener = listener }
    fun setBiometricsButtonListener(listener: BiometricsButtonListener?) { biometricsButtonListener = listener }
    fun setMinPinLength(length: Int) { minPinLength = length; update() }
    fun setMaxPinLength(length: Int) { maxPinLength = length }

    fun setBiometricsButtonEnabled(enabled: Boolean) {
        biometricsButton.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    /** Shows [error] in place of the dots until the next key press; null shows the dots. */
    fun setPinError(error: String?) {
        pinText.text = error ?: "\u2022".repeat(pin.length)
        pinText.setTextColor(if (error != null) Color.RED else Color.BLACK)
    }

    fun setInfoMessage(message: StyledString?) = setTopInfoMessageText(message?.value)

    fun showForgotPin() { forgotPin.visibility = View.VISIBLE }

    /** Forgets the entered digits. */
    fun clear() {
        pin.setLength(0)
        update()
    }

    /** Ends the current entry (after an attempt): the digits are forgotten. */
    fun stop() = clear()

    private fun press(digit: Char) {
        if (maxPinLength > 0 && pin.length >= maxPinLength) return
        pin.append(digit)
        update()
        keypadListener?.onPinChanged(pin.length)
        if (maxPinLength > 0 && pin.length == maxPinLength) submit()
    }

    private fun submit() {
        if (pin.isEmpty() || pin.length < minPinLength) return
        val entered = EmptyHolder.valueOf(pin.toString())
        clear()
        okButtonListener?.onOkPressed(entered)
    }

    private fun update() {
        setPinError(null)
        okButton.isEnabled = pin.isNotEmpty() && pin.length >= minPinLength
    }
}
