/*
 * Draws one of five settings-screen sections, chosen by `kind`, as a composable lambda. Each
 * branch casts the two untyped constructor arguments to the types it needs. Kind 0 shows the
 * account header. Kind 1 shows the subscription dates. Kind 2 shows the browser and sign-in rows.
 * Kind 3 shows the upload and reset rows. Any other kind shows the language row. Click handlers
 * are built once per composition through `remember`, so recompositions reuse the same action
 * objects.
 */
package settings

import U.d_2
import U.f_2
import X.c_2
import a.a_2
import account.AccountStatus
import app.blocked.ClearAction
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.AuthState
import app.garravel.shield.R
import onboarding.FlowActionLambda
import k1.SettingsIntentAction
import java.time.Instant
import java.time.ZoneId
import language.Languages
import r.M_2
import subscription.SubscriptionViewModel
import androidx.compose.ui.text.font.FontWeight
import designsystem.ThemeColors

/**
 * What `first` and `second` mean depends entirely on `kind`. For example, kind 2 needs a Context
 * first and a SubscriptionViewModel second. Passing the wrong types fails with a
 * ClassCastException during composition, not at construction.
 */
class SettingsScreenContent(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : @Composable () -> Unit {

    /**
     * The parameters are stored in reverse order: `status` becomes `first` and `context` becomes
     * `second`. That matches how branch 1 reads them.
     */
    constructor(context: Context, status: State<*>) : this(1, status, context)

    @Composable
    override fun invoke() {
        // Only 0 to 3 have their own branches. Every other value, including negative ones, falls
        // through to the language row.
        when (kind) {
            0 -> {
                // Reading `.value` during composition subscribes this lambda to the state, so a
                // change in auth state recomposes the header.
                val authState =
                    (first as State<AuthState>).value
                val email = authState.email
                val initial = email
                    ?.firstOrNull()
                    ?.uppercaseChar()
                    ?.toString() ?: "A"
                // A null status has two effects: the tier label falls back to the basic tier, and
                // the master key block below is skipped.
                val status = (second as State<AccountStatus?>).value
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 48dp circle filled with the accent colour at 18% alpha, holding the
                    // initial centred.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .background(
                                ThemeColors.accent.copy(alpha = 0.18f),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = initial,
                            color = ThemeColors.accentText,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(modifier = Modifier.size(14.dp))
                    Column(
                        modifier = M_2.a()
                    ) {
                        // A single line, ellipsized, so a long email cannot push the layout wider.
                        // A null email shows the fallback string resource.
                        Text(
                            text = email ?: stringResource(R.string.settings_email_fallback),
                            color = ThemeColors.textPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // Falls back to the basic-tier label when the status, its tier, or the
                        // label resource is null. Otherwise the resource id is resolved to text.
                        val statusLabel = status?.tier?.labelRes()
                            ?.let {
                                stringResource(it)
                            }
                            ?: stringResource(R.string.settings_tier_basic)
                        Text(
                            text = statusLabel,
                            color = ThemeColors.textSecondary,
                            fontSize = 13.sp
                        )
                    }
                }
                // Comparing with `== true` treats a null status the same as one without a master
                // key.
                if (status?.hasMasterKey() == true) {
                    Spacer(modifier = Modifier.height(14.dp))
                    a_2.g(null)
                    Spacer(modifier = Modifier.height(14.dp))
                    // SpaceBetween keeps the lock label at the start and the check-and-"active"
                    // marker at the end of the full-width row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                // The outlined lock icon is built once and cached.
                                imageVector = c_2.b
                                    ?: d_2("Outlined.Lock").also { builder ->
                                        val path = f_2(0, false)
                                        path.k(18f, 8f)
                                        path.h(-1f)
                                        path.i(17f, 6f)
                                        path.g(0f, -2.76f, -2.24f, -5f, -5f, -5f)
                                        path.l(7f, 3.24f, 7f, 6f)
                                        path.o(2f)
                                        path.i(6f, 8f)
                                        path.g(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                                        path.o(10f)
                                        path.g(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                                        path.h(12f)
                                        path.g(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                                        path.i(20f, 10f)
                                        path.g(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                                        path.e()
                                        path.k(9f, 6f)
                                        path.g(0f, -1.66f, 1.34f, -3f, 3f, -3f)
                                        path.m(3f, 1.34f, 3f, 3f)
                                        path.o(2f)
                                        path.i(9f, 8f)
                                        path.i(9f, 6f)
                                        path.e()
                                        path.k(18f, 20f)
                                        path.i(6f, 20f)
                                        path.i(6f, 10f)
                                        path.h(12f)
                                        path.o(10f)
                                        path.e()
                                        path.k(12f, 17f)
                                        path.g(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                                        path.m(-0.9f, -2f, -2f, -2f)
                                        path.m(-2f, 0.9f, -2f, 2f)
                                        path.m(0.9f, 2f, 2f, 2f)
                                        path.e()
                                        d_2.a(builder, path.b, SolidColor(Color.Black))
                                    }.b().also {
                                        c_2.b = it
                                    },
                                contentDescription = null,
                                tint = ThemeColors.accentText,
                                modifier = Modifier.size(14.dp)
                            )
                            Spacer(modifier = Modifier.size(8.dp))
                            Text(
                                text = stringResource(R.string.settings_master_key_label),
                                color = ThemeColors.accentText,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The filled check icon is 12dp, slightly smaller than the 14dp lock
                            // on the left.
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                tint = ThemeColors.textSecondary,
                                modifier = Modifier.size(12.dp)
                            )
                            Spacer(modifier = Modifier.size(5.dp))
                            Text(
                                text = stringResource(R.string.settings_active),
                                color = ThemeColors.textSecondary,
                                fontSize = 12.sp,
                                maxLines = 1
                            )
                        }
                    }
                }
            }

            1 -> {
                // Branch 1 expects a State of a nullable AccountStatus first and a Context second,
                // as arranged by the secondary constructor.
                val statusState = first as State<AccountStatus?>
                val context = second as Context
                Column {
                    // Shows "—" when the status, its tier or its label resource is null.
                    SubRow(
                        title = stringResource(R.string.sub_tier),
                        value = statusState.value?.tier?.labelRes()
                            ?.let {
                                stringResource(it)
                            }
                            ?: "—"
                    )
                    a_2.g(null)
                    SubRow(
                        title = stringResource(R.string.sub_start),
                        value = statusState.value?.let {
                            // `startedAt` is read as epoch seconds and converted to a date in the
                            // device's default zone. For example, 0 gives 1970-01-01 in UTC but
                            // 1969-12-31 in zones west of UTC.
                            Instant.ofEpochSecond(it.startedAt)
                                .atZone(ZoneId.systemDefault())
                                .toLocalDate()
                                .format(dateFormatter)
                        } ?: "—"
                    )
                    a_2.g(null)
                    SubRow(
                        title = stringResource(R.string.sub_expires),
                        value = statusState.value?.expiresAt?.let {
                            Instant.ofEpochSecond(it.toLong())
                                .atZone(ZoneId.systemDefault())
                                .toLocalDate()
                                .format(dateFormatter)
                        } ?: stringResource(R.string.sub_no_expiry)
                    )
                    a_2.g(null)
                    LinkRow(
                        title = stringResource(R.string.sub_manage),
                        onClick = remember(context) { SettingsIntentAction(context, 8) }
                    )
                }
            }

            2 -> {
                // Branch 2 expects a Context first and a SubscriptionViewModel second.
                val owner = first as Context
                val launcher = second as SubscriptionViewModel
                Column {
                    SetRow(
                        title = stringResource(R.string.default_browser_title),
                        value = stringResource(R.string.default_browser_desc),
                        onClick = remember(owner) { SettingsIntentAction(owner, 9) }
                    )
                    a_2.g(null)
                    SetRow(
                        title = stringResource(R.string.google_signin),
                        onClick = remember(launcher, owner) { FlowActionLambda(launcher, owner, 3) }
                    )
                }
            }

            3 -> {
                // Branch 3 expects the upload state first and a second MutableState of any type,
                // which is handed to the reset action.
                val state = first as MutableState<UploadState>
                val store = second as MutableState<*>
                Column {
                    val uploadPreparing = stringResource(R.string.settings_upload_preparing)
                    val uploadComplete = stringResource(R.string.settings_upload_complete)
                    val title = stringResource(R.string.settings_upload_translation)
                    // Status text by the upload state's declaration order.
                    val value = when (state.value.ordinal) {
                        // Ordinal 0 produces no status text, only the title.
                        0 -> null
                        1 -> uploadPreparing
                        2 -> uploadComplete
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Only the Done state marks the row as pending. The other states leave it
                    // false.
                    val pending = state.value == UploadState.Done
                    SetRow(
                        title = title,
                        value = value,
                        pending = pending,
                        onClick = remember { ClearAction(state, 3) }
                    )
                    a_2.g(null)
                    SetRow(
                        title = stringResource(R.string.settings_clear_app_reset),
                        onClick = remember { ClearAction(store, 4) }
                    )
                }
            }

            else -> {
                // The fallback branch expects a Context first and a MutableState second, which is
                // handed to the click action.
                val owner = second as MutableState<*>
                // A null current tag is treated as "en".
                val tag = Languages.currentTag(first as Context) ?: "en"
                // Matches the tag exactly against the supported list. An unlisted tag such as "xx"
                // shows the first supported language's name instead. If the supported list is
                // empty, first() throws.
                val value = (
                    Languages.supported.firstOrNull { it.tag == tag }
                        ?: Languages.supported.first()
                    ).displayName
                SetRow(
                    title = stringResource(R.string.settings_lang_title),
                    value = value,
                    onClick = remember { ClearAction(owner, 5) }
                )
            }
        }
    }
}
