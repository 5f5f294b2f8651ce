/*
 * Tests three parts of the blocklist: the matching rules, the line parser for hosts and
 * filter-list files, and loading the shipped list. Loading also installs the shared matcher and
 * feeds loadSuggestions. The matcher test builds its own BlocklistMatcher from a domain set and a
 * keyword list. The last test needs the Robolectric application context to read the shipped list.
 */
package app.notify

import androidx.compose.runtime.mutableStateOf
import app.blocked.loadSuggestions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BlocklistTest {
    @Test
    fun matcherRules() {
        val matcher = BlocklistMatcher(hashSetOf("bwin.com", "bc.game"), listOf("casino"))
        // exact, any case, trailing dot
        assertTrue(matcher.matches("BWin.com."))
        // parent walk
        assertTrue(matcher.matches("a.b.bc.game"))
        // The parent walk goes by whole labels: a suffix that doesn't start at a label boundary
        // does not match, nor does a listed name with more labels after it.
        assertFalse(matcher.matches("notbwin.com"))
        assertFalse(matcher.matches("bwin.com.evil"))
        // keywords anywhere in the name
        assertTrue(matcher.matches("mycasinoclub.org"))
        // probe host, and names that can't match
        assertTrue(matcher.matches("blocklist-probe.example"))
        assertFalse(matcher.matches("..."))
        assertFalse(matcher.matches("example.org"))
    }

    @Test
    fun hostsLines() {
        assertEquals("bwin.com", HostsParser.parseLine("0.0.0.0 bwin.com"))
        assertEquals("bwin.com", HostsParser.parseLine("  127.0.0.1   BWin.COM.  "))
        // Filter syntax: the ||name^ form, with options after the caret, gives the bare name.
        assertEquals("bwin.com", HostsParser.parseLine("||bwin.com^\$third-party"))
        assertEquals("bc.game", HostsParser.parseLine("bc.game"))
        assertEquals("bwin.com", HostsParser.parseLine("0.0.0.0 bwin.com # sports betting"))
        // Blank lines, comments starting with # or !, localhost in either form, and a rule with no
        // name all give null; the line itself is the assertion message.
        for (line in listOf("", "   ", "# 0.0.0.0 bwin.com", "! comment", "0.0.0.0 localhost", "localhost", "||^"))
            assertNull(line, HostsParser.parseLine(line))
    }

    @Test
    fun shippedListLoadsAndFeedsTheSuggestions() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val matcher = loadBlocklist(context)
        assertSame(matcher, BlocklistMatcher.instance)
        assertTrue("lottoland.com" in matcher.domains)
        assertEquals(BlocklistMatcher.blockedTerms, matcher.keywords)
        val suggestions = mutableStateOf(listOf("stale"))
        loadSuggestions(mutableStateOf("Lottoland "), context, suggestions)
        // The stale value is replaced, and the query's capital letter and trailing space do not
        // stop it matching; results come in the asserted order.
        assertEquals(listOf("lottoland.com", "lottoland-casino.com", "www.lottoland.com"), suggestions.value)
        loadSuggestions(mutableStateOf("l"), context, suggestions)
        // A one-letter query empties the list rather than leaving the earlier results.
        assertEquals(emptyList<String>(), suggestions.value)
    }
}
