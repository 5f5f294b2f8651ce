/*
 * Robolectric UI tests that drive the app's main screens by clicking on-screen texts through Ui
 * and checking what Compose then shows. Each test first calls committed() and launch() from
 * ScreensFixture, then walks one screen: the activity list, the blocked-sites search, the settings
 * rows or the reset-code sheet. Outgoing intents are checked through started(), and results that
 * come later are awaited with waitFor before the next step. A screenshot of each screen reached is
 * saved under target/screenshots.
 */
package ui

import android.content.Intent
import app.garravel.shield.ScreensFixture
import app.notify.BlockStore
import app.notify.RecentBlockEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.Ui

/**
 * The qualifiers fix a 360 by 760 dp screen for the layout, and native graphics mode lets
 * Ui.screenshot draw the windows to real pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class MainScreensTest : ScreensFixture() {
    /**
     * Asserts that the last started activity is a plain VIEW of exactly this url; started()!!
     * fails here if nothing was started.
     */
    private fun view(url: String) = started()!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(url, it.dataString) }

    @Test fun activityListShowsRecordedBlocksWithTheirAgeAndClears() {
        committed()
        launch()
        // Recorded just before the list is opened, so a slow start doesn't age them.
        val now = System.currentTimeMillis() / 1000
        // An entry 5 s old is expected as "just now" and one 7300 s old (2 h 1 min 40 s) as "2 h
        // ago", as the next check asserts.
        BlockStore.blocks = listOf(RecentBlockEntry(now - 5, "bet.example"), RecentBlockEntry(now - 7300, "casino.example"))
        Ui.click("Activity")
        shows("bet.example", "just now", "casino.example", "2 h ago")
        Ui.screenshot("activity")
        Ui.click("Clear")
        shows("Nothing blocked yet")
        assertTrue(BlockStore.blocks.isEmpty())
    }

    @Test fun blockedSitesSearchGroupsMatchesOrSaysNoMatches() {
        committed()
        launch()
        Ui.click("Blocked sites")
        type("unibet")
        // Grouped by TLD, second-level labels kept: unibet.com.au is under .COM.AU, not .AU.
        shows(".COM", "unibet.com", ".COM.AU", "unibet.com.au")
        // The count is matched by pattern rather than a fixed number, so the check holds whatever
        // the size of the blocked list.
        assertTrue(Ui.texts().any { it.matches(Regex("ALREADY BLOCKED: \\d+")) })
        Ui.screenshot("blocked-sites")
        // Any other name still matches "<name>-casino.com" by the "casino" keyword; a blank one matches nothing.
        type("  ")
        shows("No matches")
    }

    @Test fun eachSettingsRowDoesWhatItNames() {
        committed()
        launch()
        Ui.click("Settings")
        shows("ana@example.org", "1 year", "Version")
        Ui.screenshot("settings")
        Ui.click("How commitments work")
        shows("OK")
        Ui.screenshot("info-dialog")
        Ui.click("OK")
        Ui.click("Manage subscription"); view("https://blocker.example/profile")
        Ui.click("Default browser"); view("https://blocker.example/partners")
        Ui.click("Google account")
        // The Google account row leads to a chooser intent, which is awaited rather than checked
        // at once.
        waitFor("share sheet") { started()?.action == Intent.ACTION_CHOOSER }
        Ui.click("Upload diagnostics")
        shows("Preparing…")
        Ui.click("Language")
        shows("Deutsch")
        Ui.screenshot("language-sheet")
        Ui.click("Deutsch")
        // Picking Deutsch in the sheet must switch the app's language tag, as i18n.Languages
        // reports it, to "de".
        assertEquals("de", i18n.Languages.currentTag(app))
        Ui.click("Reset commitment")
        Ui.screenshot("reset-dialog")
        billing.paid = false
        Ui.click("Reset")
        // The reset does not finish on the click, so the test waits for the view model's
        // commitment to become null before looking for the chooser screen.
        waitFor("reset") { vm.commitment.value == null }
        shows("Choose your commitment")
    }

    @Test fun resetSheetRedeemsAnIssuedCodeAndShowsTheErrorForAWrongOne() {
        committed()
        launch()
        Ui.click("Settings")
        Ui.click("End with a reset code")
        shows("Redeem code", "Request a code by email")
        Ui.click("Request a code by email")
        assertEquals(Intent.ACTION_SENDTO, started()!!.action)
        type("wrong-code")
        Ui.click("Redeem code")
        // Only the start of the error text is matched, so any detail after it does not affect the
        // test.
        waitFor("error") { Ui.texts().any { it.startsWith("Code wasn't accepted") } }
        Ui.screenshot("reset-sheet")
        billing.paid = false
        // reset.issue() supplies a code that redeeming accepts, unlike the wrong one tried before
        // it.
        type(reset.issue())
        Ui.click("Redeem code")
        waitFor("reset") { vm.commitment.value == null }
        // The stored commitment record must also be gone from the commitment store's storage, not
        // only from the view model.
        assertNull(app.commitmentStoreLazy.value.storage.get("commitment-record"))
        shows("Choose your commitment")
    }
}
