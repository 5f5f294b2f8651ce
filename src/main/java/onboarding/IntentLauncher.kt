/*
 * Acts on one argument, chosen by kind. Kind 0 opens the argument as a URI in a VIEW intent. Every
 * other kind treats the argument as an optional token: with a token it builds an invite link and
 * offers it through the share chooser; without one it shows a long error toast.
 */
package onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.garravel.shield.R

class IntentLauncher(
    val context: Context,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // arg must be a non-null String here.
            0 -> context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(arg as String)))
            else -> {
                // Share an invite link, or tell the user that none is available
                val token = arg as String?
                if (token != null) {
                    // The token goes in as the start parameter, and the link follows the body text
                    // after a blank line.
                    val inviteLink = "https://t.me/sample_invite_bot?start=$token"
                    val share = Intent("android.intent.action.SEND")
                    share.setType("text/plain")
                    share.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.screen_verify_email_invite_subject))
                    share.putExtra("android.intent.extra.TEXT", "${context.getString(R.string.screen_verify_email_invite_body)}\n\n$inviteLink")
                    // A chooser with no title makes the user pick the target app each time.
                    context.startActivity(Intent.createChooser(share, null))
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.screen_verify_email_invite_error),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }
        }
        return Unit
    }
}
