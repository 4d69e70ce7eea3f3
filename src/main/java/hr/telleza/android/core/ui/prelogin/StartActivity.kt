/*
 * A launcher that shows the splash screen, forwards its extras to the app's LOGIN action and
 * finishes itself.
 */
package hr.telleza.android.core.ui.prelogin

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import splashscreen.SplashScreenApi31
import splashscreen.SplashScreenHelper

/**
 * Start activity of application.
 */
class StartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // API 31 and above use SplashScreenApi31, and older versions use SplashScreenHelper.
        val splashScreen = if (Build.VERSION.SDK_INT >= 31) {
            SplashScreenApi31(this)
        } else {
            SplashScreenHelper(this)
        }

        splashScreen.install()

        super.onCreate(savedInstanceState)

        // Because the condition is always true, the splash stays until the activity finishes.
        splashScreen.setKeepOnScreenCondition { true }

        val action = "$packageName.action.LOGIN"
        val intent = Intent(action)

        this.intent.extras?.let { extras ->
            intent.putExtras(extras)
            if (extras.containsKey("jsonWebToken")) {
                // Token intents clear the existing task, so the login screen starts a fresh one.
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
        }
        startActivity(intent)
        // Finishing removes this launcher from the back stack.
        finish()
    }
}
