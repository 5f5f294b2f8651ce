/*
 * Renders a scrollable screen of blocklisted domains suggested from the text typed into the
 * pattern card. The query state is handed to the first card's content, and each change of its
 * value restarts an effect that fills the suggestions state through loadSuggestions. The
 * suggestions are then bucketed by domain suffix, and each bucket gets a TldSectionLabel and its
 * own card. When there are no suggestions and the query has at least two characters, a no-matches
 * line shows instead.
 */
package app.blocked

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.garravel.shield.R
import app.components.Dividers
import composables.ScreenLambda
import designsystem.ThemeColors
import androidx.compose.ui.text.font.FontWeight

/**
 * When one of these labels is second to last in a domain of three or more parts, it stays with the
 * final label as one group key.
 */
val secondLevelLabels = setOf("co", "com", "org", "net", "gov", "edu", "ac")

@Composable
fun BlockedSitesScreen(enabled: Boolean) {
    val context = LocalContext.current
    // Shared by the pattern card's content and the suggestion effect; it starts empty, so nothing
    // loads until the query reaches two characters.
    val query = remember { mutableStateOf("") }
    val suggestions = remember { mutableStateOf(emptyList<String>()) }
    // Keyed on the query text, so each edit restarts the effect and cancels the load still running
    // for the previous text.
    LaunchedEffect(query.value) { loadSuggestions(query, context, suggestions) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(124.dp))
        Text(
            text = stringResource(R.string.blocked_sites),
            color = ThemeColors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.blocked_sites_blurb),
            color = ThemeColors.textSecondary,
            fontSize = 13.sp
        )
        Spacer(Modifier.height(24.dp))

        Dividers.SectionHeader(stringResource(R.string.domain_pattern), null)
        Spacer(Modifier.height(10.dp))

        Dividers.SectionCard(
            items = null,
            outerPadding = null,
            content = (ScreenLambda(query, 1) as Any) as @Composable () -> Unit
        )

        Spacer(Modifier.height(20.dp))

        // Old suggestions stay on screen while a new query loads, because the state is only
        // replaced once loadSuggestions finishes.
        if (suggestions.value.isNotEmpty()) {

            // Group domains by TLD, keeping second-level labels such as ".com.au" together.
            val groups = remember(suggestions.value) {
                val secondLevel = secondLevelLabels

                // Insertion-ordered, so groups appear in the order in which their first domain
                // arrives in the suggestion list.
                val map = LinkedHashMap<String, MutableList<String>>()

                for (domain in suggestions.value) {
                    val parts = domain.split('.')

                    // For example, "shop.com.au" splits into three parts with "com" second to
                    // last, giving ".com.au"; "site.io" gives ".io"; "com.au" has only two parts
                    // and gives ".au"; a name without a dot gives ".other".
                    val key = when {
                        parts.size < 2 -> ".other"

                        else -> {
                            val tld = parts.last()
                            val sld = parts[parts.size - 2]

                            if (parts.size >= 3 &&
                                secondLevel.contains(sld)
                            ) {
                                ".$sld.$tld"
                            } else {
                                ".$tld"
                            }
                        }
                    }

                    map.getOrPut(key) {
                        mutableListOf()
                    }.add(domain)
                }

                map
            }

            // The count covers every suggestion across all groups, not a single group.
            Dividers.SectionHeader(
                text = stringResource(
                    R.string.already_blocked_n,
                    suggestions.value.size
                ),
                content = null
            )

            Spacer(Modifier.height(10.dp))

            // Spacing goes only between groups, so the first label sits directly under the header
            // spacer.
            groups.entries.forEachIndexed { idx, (tld, tldDomains) ->

                if (idx > 0) {
                    Spacer(Modifier.height(16.dp))
                }

                TldSectionLabel(
                    tld = tld,
                    count = tldDomains.size
                )

                Spacer(Modifier.height(8.dp))

                Dividers.SectionCard(
                    items = null,
                    outerPadding = PaddingValues(
                        start = 0.dp,
                        end = 0.dp,
                        top = 0.dp,
                        bottom = 0.dp
                    ),
                    content = (ScreenLambda(tldDomains, 2) as Any) as @Composable () -> Unit
                )
            }

        } else if (query.value.length >= 2) {

            // Shown when the query is long enough to trigger a lookup but the current list is
            // empty, including while the first lookup is still running.
            Text(
                text = stringResource(R.string.no_matches),
                color = ThemeColors.textSecondary
            )
        }

        Spacer(Modifier.height(110.dp))
    }
}

/**
 * Draws a group key such as ".com.au" in upper case, followed by its domain count in a dimmer
 * shade.
 */
@Composable
fun TldSectionLabel(tld: String, count: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = tld.uppercase(),
            color = ThemeColors.textSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.3.em
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = "· $count",
            color = ThemeColors.textSecondary.copy(alpha = 0.55f),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.0.em
        )
    }
}
