package hr.telleza.android.ui.adriatic

import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Readies Robolectric's device before each test creates the application, as a real process start would find it:
 * the device has an ANDROID_ID (the application's token setup reads it in onCreate), and no Koin context is left
 * from the application of an earlier test (onCreate starts Koin once per process), nor the lifecycle library's
 * view-model factory (one per process), which would give new view models the earlier test's application, nor the
 * file provider's roots (kept per process), which would name the earlier test's cache dir.
 */
class DeviceSettingsPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978")
        stopKoin()
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
