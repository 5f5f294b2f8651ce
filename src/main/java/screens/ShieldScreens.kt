package screens

import android.os.Build

/** Values the device-admin receiver sends with its "app_deleted" report as device and os. */
object ShieldScreens {
    @Volatile var sharedValue: String? = Build.MODEL
    @Volatile var cachedValue: String? = Build.VERSION.RELEASE
}
