/*
 * Serves as a no-argument callback whose kind picks one settings or support action to start from
 * context. Kinds 1, 3, 6 and 7 open the system VPN settings. Kind 0 and the fallback open a mail
 * composer, with kind 0 prefilling the subject and body. Kind 4 asks to activate the device admin
 * receiver, kind 5 opens battery-optimisation settings, and kinds 8 and 9 open web pages. Kind 2
 * clears the recent-block list both in memory and in preferences. Every branch returns Unit.
 */
package k1

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import app.garravel.shield.deviceadmin.GarraVelDeviceAdminReceiver
import app.notify.BlockStore

public class SettingsIntentAction
(public val context: Context, public val kind: Int) : () -> Any? {
    public override fun invoke(): Any? {
        when (kind) {
            0 -> {
                context.startActivity(Intent("android.intent.action.SENDTO", Uri.parse("mailto:support@blocker.example")).putExtra("android.intent.extra.SUBJECT", "Blocker reset code request").putExtra("android.intent.extra.TEXT", "Please send me a one-time reset code to disable protection. Thanks."));
                return Unit;
            }
            1 -> {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context.
                // Kinds 0, 9 and the fallback omit it, so they need an Activity context.
                context.startActivity(Intent("android.settings.VPN_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit;
            }
            2 -> {
                // Clears both copies, the in-memory list and the persisted "list" key. Mode 0 is
                // MODE_PRIVATE, and apply() writes the removal asynchronously.
                BlockStore.blocks = emptyList();
                context.getSharedPreferences("garravel-recent-blocks", 0).edit().remove("list").apply();
                return Unit;
            }
            3 -> {
                context.startActivity(Intent("android.settings.VPN_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit;
            }
            4 -> {
                // The extras name the receiver component to activate and supply the explanation
                // text shown on the system activation screen.
                context.startActivity(Intent("android.app.action.ADD_DEVICE_ADMIN").putExtra("android.app.extra.DEVICE_ADMIN", ComponentName(context.getApplicationContext(), GarraVelDeviceAdminReceiver::class.java)).putExtra("android.app.extra.ADD_EXPLANATION", "Gates uninstall so it takes a deliberate two-step action.").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit;
            }
            5 -> {
                val powerManager = context.getSystemService("power") as PowerManager;
                // An app that is already exempt gets the general optimisation list. Otherwise the
                // per-app request dialog opens, targeted by a "package:" Uri built from this
                // package name.
                val action = if (powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
                    Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
                } else {
                    Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").apply { data = Uri.parse("package:" + context.getPackageName()); }
                };
                context.startActivity(action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit;
            }
            6 -> {
                context.startActivity(Intent("android.settings.VPN_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit;
            }
            7 -> {
                context.startActivity(Intent("android.settings.VPN_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit;
            }
            8 -> {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://blocker.example/profile")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit;
            }
            9 -> {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://blocker.example/partners")));
                return Unit;
            }
            else -> {
                context.startActivity(Intent("android.intent.action.SENDTO", Uri.parse("mailto:support@blocker.example")));
                return Unit;
            }
        }
    }

}
