/*
 * Reacts to changes in the app's device admin state: it logs enabling, shows a warning when the
 * user asks to disable, and sends an app_deleted event in the background once admin is disabled.
 * On disable, goAsync keeps the broadcast alive until the background job or an early exit releases
 * it through a one-shot callback.
 */
package app.garravel.shield.deviceadmin

import android.app.admin.DeviceAdminReceiver
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.notify.EventBody
import app.notify.NotifyAppDeletedJob
import screens.DeviceInfo
import support.ComposeSupport

class GarraVelDeviceAdminReceiver : DeviceAdminReceiver() {

    override fun onEnabled(context: Context, intent: Intent) {
        Log.i("GarraVelDeviceAdmin", "Device admin enabled — uninstall is now two-step")
    }

    override fun onDisableRequested(context: Context, intent: Intent): CharSequence {
        return "Disabling protection? Your accountability partner will be notified the moment this happens. Take a beat before you decide."
    }

    override fun onDisabled(context: Context, intent: Intent) {
        Log.i("GarraVelDeviceAdmin", "Device admin disabled — user has chosen to remove the friction layer")

        val pendingResult: BroadcastReceiver.PendingResult = goAsync()
        // The guard lets this callback run any number of times but finishes the pending result
        // only once.
        val finishCallback = object : (() -> Unit) {
            private var called = false
            override fun invoke() {
                if (!called) {
                    called = true
                    pendingResult.finish()
                }
            }
        }

        // Bearer: the pending tag with a "notify_" prefix, else the last tag.
        val authName = ComposeSupport.notifyBearer()
        // Without a bearer no event can be sent, so the pending result is released at once.
        if (authName == null) {
            Log.w("NotifyEvent", "No bearer yet — skipping app_deleted notify")
            finishCallback.invoke()
            return
        }

        val eventName = "garravel-event." + "app_deleted"
        val payload = EventBody(eventName, DeviceInfo.model, DeviceInfo.osRelease)

        // The job gets the callback, the event and the bearer, and runs on the IO dispatcher, off
        // the main thread that delivers the broadcast.
        GlobalScope.launch(Dispatchers.IO, block = NotifyAppDeletedJob(finishCallback, payload, authName))
    }

    companion object
}
