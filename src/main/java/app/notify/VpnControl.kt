/*
 * Persists a should-run flag in private shared preferences, sends START and STOP intents to the
 * VPN service, and creates its low-importance notification channel once. The flag reads false
 * until it is set.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.garravel.shield.R
import app.garravel.shield.vpn.GarraVelVpnService

object VpnControl {
    private const val PREFS = "garravel-vpn-intent"
    private const val KEY_SHOULD_RUN = "should-run"

    fun setShouldRun(context: Context, value: Boolean) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        context.applicationContext
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_SHOULD_RUN, value).apply()
    }

    fun shouldRun(context: Context): Boolean {
        return context.applicationContext
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_SHOULD_RUN, false)
    }

    fun startVpn(context: Context) {
        val intent = Intent(context, GarraVelVpnService::class.java)
            .setAction("app.garravel.shield.vpn.START")
        // Because this is a foreground-service start, the service must call startForeground
        // promptly or the system stops it.
        context.startForegroundService(intent)
    }

    fun stopVpn(context: Context) {
        val intent = Intent(context, GarraVelVpnService::class.java)
            .setAction("app.garravel.shield.vpn.STOP")
        // Delivers the STOP action to the service instead of stopping it directly.
        context.startService(intent)
    }

    fun createNotificationChannel(context: android.content.ContextWrapper) {
        val mgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Returns early when the channel already exists, so repeat calls keep the existing
        // channel.
        if (mgr.getNotificationChannel("garravel.protection") != null) return
        val ch = NotificationChannel(
            "garravel.protection",
            context.getString(R.string.vpn_channel_name),
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            description = context.getString(R.string.vpn_channel_desc)
            setShowBadge(false)
        }
        mgr.createNotificationChannel(ch)
    }
}
