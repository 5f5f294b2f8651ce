package util

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context

/** The check pollUntilTrue repeats: whether the app's device admin is enabled. */
object DeviceAdminCheck {
    fun isEnabled(context: Context): Boolean =
        (context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager)
            .isAdminActive(ComponentName(context, "app.garravel.shield.deviceadmin.GarraVelDeviceAdminReceiver"))
}
