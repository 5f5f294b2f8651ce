/*
 * Runs one of four onboarding actions, chosen by kind, when called as a no-argument lambda. Kind 0
 * builds a PKCE sign-in request and opens it as a Custom Tab browser intent. Kind 1 starts a free
 * trial or a checkout for the selected AccountDetail. Kind 2 stops the VPN and returns to the plan
 * step. Every other kind starts a plan fetch. The coroutine actions run in the view model's scope
 * and receive IntentLauncher lambdas that open or share a URL.
 */
package onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.viewModelScope
import billing.AccountDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.notify.VpnControl
import app.subscription.CheckoutLauncher
import app.subscription.FreeTrialStarter
import app.subscription.OnboardingStep
import app.subscription.OnboardingViewModel
import app.subscription.PlanFetchDispatcher
import tabs.LocaleHeaders
import java.security.MessageDigest
import java.security.SecureRandom

class FlowActionLambda(
    val viewModel: OnboardingViewModel,
    val context: Context,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // PKCE: random verifier, SHA-256 challenge sent with the sign-in request
                val challenge = ByteArray(64)
                // The verifier comes from 64 bytes of SecureRandom output, so each sign-in attempt
                // gets a fresh value.
                SecureRandom().nextBytes(challenge)
                val verifier = Base64.encodeToString(challenge, 11)
                // Stored before the browser opens because PKCE needs this same verifier again when
                // the returned code is exchanged; only its hash is sent here.
                viewModel.billingRepository.pkceVerifier = verifier
                val digest = MessageDigest.getInstance("SHA-256")
                // The hash is taken over the encoded verifier's text, not the raw random bytes, as
                // the S256 method requires; both encodings use the same flags.
                val verifierBytes = verifier.toByteArray(Charsets.UTF_8)
                val hashed = digest.digest(verifierBytes)
                val encodedChallenge = Base64.encodeToString(hashed, 11)
                // The challenge and its method travel as query parameters, and redirect_to names
                // the app's own scheme so the result returns to the app.
                val authUrl = Uri.parse("https://YOUR_PROJECT_REF.supabase.co/auth/v1/authorize").buildUpon()
                    .appendQueryParameter("provider", "google")
                    .appendQueryParameter("redirect_to", "gamfreeshield://auth-callback")
                    .appendQueryParameter("code_challenge", encodedChallenge)
                    .appendQueryParameter("code_challenge_method", "S256")
                    .build()
                // Custom Tab launch intent
                val intent = Intent("android.intent.action.VIEW")
                // A session extra, even with a null binder, is what marks a VIEW intent as a
                // Custom Tab request; it is added only when absent.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    val sessionExtras = Bundle()
                    sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null)
                    intent.putExtras(sessionExtras)
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                intent.putExtras(Bundle())
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                var activityOptions: android.app.ActivityOptions? = null
                val sdkInt = android.os.Build.VERSION.SDK_INT
                val acceptLanguage = LocaleHeaders.acceptLanguage()
                val headerValue = acceptLanguage
                // TextUtils.isEmpty treats null and empty alike, so no header bundle is touched
                // when there is no locale value.
                if (!android.text.TextUtils.isEmpty(headerValue)) {
                    val headerBundle =
                        if (intent.hasExtra("com.android.browser.headers")) {
                            intent.getBundleExtra("com.android.browser.headers")
                        } else {
                            Bundle()
                        }
                    // An Accept-Language already in the header bundle is kept; the locale value
                    // only fills a missing one.
                    if (!headerBundle!!.containsKey("Accept-Language")) {
                        headerBundle.putString("Accept-Language", headerValue)
                        intent.putExtra("com.android.browser.headers", headerBundle)
                    }
                }
                // setShareIdentityEnabled exists only from API 34; on older devices options stays
                // null and startActivity gets a null bundle.
                if (sdkInt >= 34) {
                    activityOptions = android.app.ActivityOptions.makeBasic()
                    activityOptions.setShareIdentityEnabled(false)
                }
                val options = activityOptions?.toBundle()
                // NEW_TASK lets the launch work when context is not an Activity.
                intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setData(authUrl)
                context.startActivity(intent, options)
            }
            1 -> {
                val openCheckoutUrl = IntentLauncher(context, 0)
                // Nothing happens until a duration has been selected.
                val selectedDuration = viewModel.statusMessageState.value as AccountDetail?
                if (selectedDuration != null) {
                    viewModel.commitmentState.value = null
                    // An identity match with TRIAL picks the trial flow; any other duration goes
                    // to checkout, along with a launcher that opens a URL string.
                    if (selectedDuration === AccountDetail.TRIAL) {
                        viewModel.viewModelScope.launch(
                            block = FreeTrialStarter(viewModel, null) as suspend CoroutineScope.() -> Unit,
                        )
                    } else {
                        viewModel.viewModelScope.launch(
                            block = CheckoutLauncher(viewModel, selectedDuration, openCheckoutUrl, null) as suspend CoroutineScope.() -> Unit,
                        )
                    }
                }
            }
            2 -> {
                // Deactivate: stop the VPN, drop the commitment and remember the opt-out
                VpnControl.stopVpn(context)
                viewModel.vpnActiveState.value = false
                val commitmentRepository = viewModel.commitmentRepository
                commitmentRepository.recordState.value = null
                commitmentRepository.storage.remove("commitment-record")
                val prefs = viewModel.application.applicationContext.getSharedPreferences("garravel-prefs", Context.MODE_PRIVATE)
                // apply writes the flag in the background, so the step change does not wait for
                // disk.
                prefs.edit().putBoolean("user-deactivated", true).apply()
                viewModel.stepState.value = OnboardingStep.PLAN
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here; the dispatcher gets a launcher that
                // shares an invite link or shows an error toast.
                val shareInviteLink = IntentLauncher(context, 1)
                viewModel.viewModelScope.launch(
                    block = PlanFetchDispatcher(shareInviteLink, viewModel, null) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
        // The result is always Unit; the Any? return type only satisfies the function type.
        return Unit
    }
}
