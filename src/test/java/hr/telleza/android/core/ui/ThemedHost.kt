package hr.telleza.android.core.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import rs.telleza.android.ae.adriatic.R

/** A plain activity in the app's theme, for tests that need an activity to show dialogs and fragments on. */
class ThemedHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}
