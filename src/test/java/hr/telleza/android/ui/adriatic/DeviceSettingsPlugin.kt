package hr.telleza.android.ui.adriatic

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric's device has no ANDROID_ID, which every real device has and the application's token setup reads in
 * onCreate: this gives the device one before each test creates the application.
 */
class DeviceSettingsPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978")
    }
}
