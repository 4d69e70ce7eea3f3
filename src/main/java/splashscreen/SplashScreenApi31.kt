package splashscreen

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import rs.telleza.android.ae.adriatic.R

/** Splash screen from API 31: the system draws it; the activity continues with the app theme. */
@RequiresApi(31)
class SplashScreenApi31(activity: Activity) : SplashScreenHelper(activity) {

    override fun install() {
        if (Build.VERSION.SDK_INT >= 33) activity.splashScreen.setSplashScreenTheme(R.style.AppTheme)
        super.install()
    }
}
