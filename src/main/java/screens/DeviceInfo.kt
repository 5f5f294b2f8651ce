package screens

import android.os.Build

/** Values the device-admin receiver sends with its "app_deleted" report as device and os. */
object DeviceInfo {
    @Volatile var model: String? = Build.MODEL
    @Volatile var osRelease: String? = Build.VERSION.RELEASE
}
