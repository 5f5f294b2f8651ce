/*
 * Runs the VPN service under Robolectric against local servers and checks its DNS handling end to
 * end. Queries go into the TUN device as raw IPv4/UDP packets, and replies are read back from it.
 * Before each test the shared singletons are reset and a full 50-entry recent-block list is saved
 * in preferences. The service is then started from the intent VpnControl sends and polled until it
 * reports running. The tests cover blocked names, relayed names, stopping and revocation;
 * afterwards the service is destroyed and the servers closed before the address override is
 * cleared.
 */
package app.garravel.shield.vpn

import android.app.Notification
import android.content.Context
import app.garravel.shield.ServerAddress
import app.notify.BlockStore
import app.notify.BlocklistMatcher
import app.notify.RecentBlockEntry
import app.notify.RecentBlockEntryList
import app.notify.UdpDatagram
import app.notify.VpnControl
import app.packet.buildResponse
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import standin.DnsStandIn
import standin.NotifyStandIn
import standin.StandInServer
import standin.TunStandIn
import util.ComposeSupport

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTunBuilder::class, ShadowTunVpnService::class])
class GarraVelVpnServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer()
    private val notify = NotifyStandIn(server)
    /**
     * Resolves its single mapped name and records every query it receives in dns.queries.
     */
    private val dns = DnsStandIn(server, mapOf("example.org" to "93.184.216.34"))
    private lateinit var controller: ServiceController<GarraVelVpnService>

    @Before
    fun start() {
        // Points the service at the local server; it must be set before the service starts, and
        // stop() clears it so later tests do not inherit it.
        ServerAddress.override = server.address
        ComposeSupport.pendingTagName = "tok"
        // Clears any matcher left by an earlier test; loadBlocklist, for one, sets
        // BlocklistMatcher.instance.
        BlocklistMatcher.instance = null
        // A full ring stored by an earlier run, read back when the service is created.
        val stored = RecentBlockEntryList(List(50) { RecentBlockEntry(it.toLong(), "old$it.example") })
        prefs().edit().putString("list", BlockStore.json.encodeToString(RecentBlockEntryList.serializer(), stored)).commit()
        BlockStore.blocks = emptyList()
        // Started the way the host starts it: the intent VpnControl sends.
        VpnControl.startVpn(app)
        // nextStartedService takes the intent startVpn queued on the application, so the service
        // is built from that same intent; startCommand(0, 1) passes flags 0 and start id 1.
        controller = Robolectric.buildService(GarraVelVpnService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        // Both the running flag and shouldRun(app) must be true before any test writes to the
        // tunnel, since the service comes up asynchronously.
        waitFor { GarraVelVpnService.runningState.value && GarraVelVpnService.shouldRun(app) }
    }

    @After
    fun stop() {
        // Order matters here: the service goes first, then the DNS and server endpoints close, and
        // the override is cleared last.
        controller.destroy()
        dns.close()
        server.close()
        ServerAddress.override = null
    }

    @Test
    fun listedNameGetsZeroAnswerAndIsRecordedAndReported() {
        // Each pair is a query type and the address length its zero answer must carry: type 1 (A)
        // has 4 bytes, type 28 (AAAA) has 16.
        for ((qtype, size) in listOf(1 to 4, 28 to 16)) {
            val reply = exchange("M.Bwin.com", qtype) // listed in the shipped blocklist as bwin.com
            // Offset 20 + 8 skips the IPv4 and UDP headers; the answer count sits 6 bytes into the
            // DNS header.
            assertEquals(1, reply.short(20 + 8 + 6)) // ANCOUNT
            // The answer is the last record, so its RDLENGTH is the two bytes just before its
            // data; for type 1 that is read at reply.size - 6.
            assertEquals(size, reply.short(reply.size - size - 2)) // RDLENGTH
            assertArrayEquals(ByteArray(size), reply.copyOfRange(reply.size - size, reply.size))
        }
        // The reply goes out first; recording and reporting follow, the report last.
        for (i in 1..2) {
            // poll returns null on timeout, so the !! fails the test if a report never comes; the
            // host arrives lower-cased and the bearer carries the tag set in start().
            val report = notify.reports.poll(10, TimeUnit.SECONDS)!!
            assertEquals(listOf("m.bwin.com", "block", "notify_tok"), listOf(report.host, report.event, report.bearer))
        }
        val recent = BlockStore.recent.value
        // Two new entries on a full 50-entry list keep it at 50, newest first, so the two oldest
        // stored entries drop off the end.
        assertEquals(50, recent.size)
        assertEquals(listOf("m.bwin.com", "m.bwin.com", "old0.example"), recent.take(3).map { it.host })
        val stored = prefs().getString("list", null)!!
        // The saved preference decodes to the same entries as the in-memory state, so the list was
        // written back after recording.
        assertTrue(recent == BlockStore.json.decodeFromString(RecentBlockEntryList.serializer(), stored).entries)
        // Other types (65 = HTTPS) get an empty answer: the reply ends after the question.
        val other = exchange("M.Bwin.com", 65)
        assertEquals(0, other.short(20 + 8 + 6))
        // 20 IPv4 + 8 UDP + 12 DNS header + 12 for the encoded name (2 + 5 + 4 for the three
        // labels, 1 for the root) + 4 for type and class.
        assertEquals(20 + 8 + 12 + 12 + 4, other.size)
    }

    @Test
    fun unlistedNameIsRelayedAndItsAnswerWrittenBack() {
        val reply = exchange("example.org", 1)
        // The unlisted name went to the DNS server exactly once.
        assertEquals(listOf("example.org"), dns.queries)
        // Ports come back swapped: source 53, destination 40000, the query's own source port.
        assertEquals(53, reply.short(20))
        assertEquals(40000, reply.short(22))
        assertEquals(1, reply.short(20 + 8 + 6))
        // The last four bytes are the address DnsStandIn was given for the name.
        assertArrayEquals(byteArrayOf(93, 184.toByte(), 216.toByte(), 34), reply.copyOfRange(reply.size - 4, reply.size))
        // A relayed name is not recorded: the newest entry is still the first stored one.
        assertEquals("old0.example", BlockStore.recent.value[0].host)
    }

    @Test
    fun stopEndsTheTunnelAndClearsTheFlag() {
        val service = controller.get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Protection is on", notification.extras.getString(Notification.EXTRA_TITLE))
        VpnControl.stopVpn(app)
        // stopVpn only queues an intent on the application; delivering it by hand as start id 2 is
        // what makes the service act on it.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        // Waits up to 10 seconds for the tunnel job to finish, so the checks below see its final
        // state.
        runBlocking { withTimeout(10_000) { service.vpnJob!!.join() } }
        assertFalse(VpnControl.shouldRun(app))
        assertFalse(GarraVelVpnService.runningState.value)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun revokeReportsDisable() {
        controller.get().onRevoke()
        val report = notify.reports.poll(10, TimeUnit.SECONDS)!!
        assertEquals("disable", report.event)
        // The host doubles as the assertion message, so a mismatch shows the actual name; the
        // suffix must be six lower-case letters or digits.
        assertTrue(report.host, report.host.matches(Regex("protection-disabled-[a-z0-9]{6}\\.provider\\.example")))
        // Revoking also clears the should-run setting.
        assertFalse(VpnControl.shouldRun(app))
    }

    /** Writes a query from 10.110.220.1:40000 to the tunnel's DNS address into the TUN and reads the reply. */
    private fun exchange(name: String, qtype: Int): ByteArray {
        // 18 bytes are the 12-byte header, 4 bytes of type and class, and 2 more for the name: a
        // length byte replaces each dot, plus one leading length byte and one root byte, so the
        // name takes length + 2.
        val dnsQuery = ByteBuffer.allocate(18 + name.length)
            .putShort(0x1234).putShort(0x0100).putShort(1).putShort(0).putInt(0)
        name.split('.').forEach { dnsQuery.put(it.length.toByte()).put(it.toByteArray()) }
        dnsQuery.put(0).putShort(qtype.toShort()).putShort(1)
        // Described back to front because buildResponse swaps source and destination, so the
        // packet written travels from port 40000 to port 53 as a query would.
        val to = UdpDatagram(byteArrayOf(10, 110, 220.toByte(), 2), byteArrayOf(10, 110, 220.toByte(), 1), 53, 40000, ByteArray(0))
        // Non-blocking, so waitFor can poll read() without hanging while nothing has arrived.
        val device = TunStandIn.device!!.apply { configureBlocking(false) }
        device.write(ByteBuffer.wrap(buildResponse(to, dnsQuery.array())))
        val buf = ByteBuffer.allocate(4096)
        waitFor { device.read(buf) > 0 }
        // Copies only the bytes read; waitFor stops at the first read that returns data.
        return buf.array().copyOf(buf.position())
    }

    private fun prefs() = app.getSharedPreferences("garravel-recent-blocks", Context.MODE_PRIVATE)

    /**
     * Big-endian unsigned 16-bit read, as network byte order requires.
     */
    private fun ByteArray.short(at: Int) = ((this[at].toInt() and 0xFF) shl 8) or (this[at + 1].toInt() and 0xFF)

    private fun waitFor(condition: () -> Boolean) {
        // 15 seconds, longer than the 10-second waits elsewhere; check throws
        // IllegalStateException when the time runs out.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
