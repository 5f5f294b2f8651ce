package testsupport

import app.auth.AuthRepository
import app.auth.SecureStore
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import standin.AndroidKeyStoreStandIn

/**
 * Before Robolectric creates the application of each test: installs the Android keystore stand-in,
 * so an application that opens the SecureStore at start finds it, and empties the sign-in
 * singletons, as a new process would have them.
 */
class AndroidKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
        SecureStore.instance = null
        AuthRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
