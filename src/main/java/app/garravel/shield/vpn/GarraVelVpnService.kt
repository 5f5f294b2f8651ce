package app.garravel.shield.vpn

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.app.NotificationCompat
import app.garravel.shield.R
import app.notify.BlockStore
import app.notify.BlocklistMatcher
import app.garravel.shield.vpn.NotifyPartnersClient
import app.notify.Question
import app.notify.RecentBlockEntry
import app.notify.RecentBlockEntryList
import app.notify.UdpDatagram
import app.notify.UpstreamResolver
import app.notify.VpnControl
import app.notify.VpnEstablisher
import app.packet.buildResponse
import java.io.FileOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import util.ComposeSupport

/**
 * VPN service that answers blocked DNS names locally with an all-zero address and relays every
 * other IPv4 UDP query on port 53 to the upstream resolvers.
 */
class GarraVelVpnService : VpnService() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var vpnJob: Job? = null
    var tunInterface: ParcelFileDescriptor? = null
    @Volatile var tunnelActive = false

    @Volatile var blocklist: BlocklistMatcher? = null
    lateinit var notifyClient: NotifyPartnersClient

    fun handleDnsPacket(packet: ByteBuffer, length: Int, outputStream: FileOutputStream) {
        // Pull the full IP+UDP datagram (handling IHL so IPv4 Options fields don't desync us).
        val datagram = V4Udp.parse(packet, length) ?: return

        val question = DnsMessage.parseQuestion(ByteBuffer.wrap(datagram.payload)) ?: return
        // parseQuestion has already lowercased the name. While blocklist is null, no query is
        // blocked and all of them are forwarded.
        val queriedName = question.queriedName

        // Blocklist check — before forwarding.
        if (blocklist?.let { it.matches(queriedName) } == true) {
            val sink = DnsMessage.buildBlockedResponse(datagram.payload, question)
            val blockedPacket = buildResponse(datagram, sink)
            // A failed TUN write is swallowed, so the block is still recorded and reported.
            runCatching { outputStream.write(blockedPacket) }
            Log.w("GarraVelVpnService", "Blocked: $queriedName (qtype=${question.qtype})")

            // Record in the recent-blocks ring (newest first, 50 max).
            val now = System.currentTimeMillis() / 1000
            // Newest entry goes first. With 50 entries already stored, the oldest is dropped.
            val ring = (listOf(RecentBlockEntry(now, queriedName)) + BlockStore.recent.value).take(50)
            BlockStore.recent.value = ring
            // The ring is also persisted as JSON under "list", so it outlives the process.
            applicationContext.getSharedPreferences("garravel-recent-blocks", MODE_PRIVATE).edit()
                .putString("list", BlockStore.json.encodeToString(RecentBlockEntryList.serializer(), RecentBlockEntryList(ring)))
                .apply()

            notifyClient.notify(queriedName, "block")

            return
        }

        // Forward exactly the DNS payload that arrived (same bytes blocked queries parse from).
        // Each upstream is tried in turn; timeouts and errors fall through to the next one.
        val query = datagram.payload
        var responseSink: ByteArray? = null
        for (address in UpstreamResolver.upstreams) {
            try {
                // One fresh socket per upstream; use() closes it on every exit path.
                responseSink = DatagramSocket().use { socket ->
                    if (!protect(socket)) {
                        Log.w("UpstreamResolver", "protect() failed \u2014 dropping query to avoid TUN recursion")
                        // This return leaves handleDnsPacket itself, not just the lambda. The
                        // query is dropped and no later upstream is tried.
                        return
                    }
                    // Each upstream gets 4000 ms, so with n upstreams a query can wait about n × 4
                    // s.
                    socket.soTimeout = 4000
                    socket.send(DatagramPacket(query, query.size, address))
                    val buffer = ByteArray(4096)
                    val reply = DatagramPacket(buffer, 4096)
                    // Replies longer than 4096 bytes are cut to the buffer size; copyOf keeps only
                    // the bytes received.
                    socket.receive(reply)
                    buffer.copyOf(reply.length)
                }
                break
            } catch (e: SocketTimeoutException) {
                Log.i("UpstreamResolver", "Upstream timeout via ${address.hostString}; trying next")
            } catch (e: Exception) {
                Log.w("UpstreamResolver", "Upstream error via ${address.hostString}: ${e.message}")
            }
        }
        // If every upstream fails, nothing is written back and the client's own retry applies.
        val response = responseSink ?: return

        val responsePacket = buildResponse(datagram, response)
        runCatching { outputStream.write(responsePacket) }
    }



    companion object {
        val runningState = MutableStateFlow(false)

        fun shouldRun(context: Context): Boolean = VpnControl.shouldRun(context)

        fun stopVpn(context: Context) = VpnControl.stopVpn(context)
    }

    override fun onCreate() {
        super.onCreate()
        VpnControl.createNotificationChannel(this)
        BlockStore.restore(this)
        notifyClient = NotifyPartnersClient(ComposeSupport::notifyBearer)
    }

    override fun onDestroy() {
        tunnelActive = false
        runningState.value = false
        vpnJob?.cancel()
        tunInterface?.close()
        // The guard keeps a lateinit access from throwing if onCreate never got as far as
        // assigning notifyClient.
        if (this::notifyClient.isInitialized) notifyClient.client.close()
        scope.cancel()
        super.onDestroy()
    }

    override fun onRevoke() {
        Log.w("GarraVelVpnService", "VPN revoked")
        tunnelActive = false
        runningState.value = false
        VpnControl.setShouldRun(applicationContext, false)

        // Fire heartbeat with event="disable" and a random 6-character alphanumeric host label.
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        val hexHost = StringBuilder().apply {
            // Six picks from 36 characters give each disable report its own host label.
            repeat(6) { append(chars[Random.nextInt(chars.length)]) }
        }.toString()
        notifyClient.notify("protection-disabled-$hexHost.provider.example", "disable")

        stopSelf()
        super.onRevoke()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Mark that the system brought us up at least once.
        if (intent?.action == SERVICE_INTERFACE) {
            // Recorded only for intents carrying VpnService.SERVICE_INTERFACE, the action the
            // system uses when it starts the service itself.
            applicationContext.getSharedPreferences("garravel-alwayson", MODE_PRIVATE)
                .edit().putBoolean("observed-system-start", true).apply()
        }

        when (intent?.action) {
            "app.garravel.shield.vpn.STOP" -> {
                Log.w("GarraVelVpnService", "Stop requested")
                stopForeground(STOP_FOREGROUND_REMOVE)  // Remove the notification.
                tunInterface?.close()
                tunInterface = null
                if (this::notifyClient.isInitialized) notifyClient.client.close()
                stopSelf()
                tunnelActive = false
                runningState.value = false
                VpnControl.setShouldRun(applicationContext, false)
                vpnJob?.cancel()
                // Not sticky, so the system won't recreate the service after an explicit stop.
                return START_NOT_STICKY
            }

            else -> {
                Log.w("GarraVelVpnService", "Start requested")

                val pendingIntent = packageManager.getLaunchIntentForPackage(packageName)?.let {
                    PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)  // Tap-to-open target for the ongoing notification.
                }

                // Ongoing foreground notification (required; PRIORITY_LOW keeps it out of the way).
                val notification = NotificationCompat.Builder(this, "garravel.protection")
                    .setSmallIcon(android.R.drawable.stat_notify_sync_noanim)
                    .setContentTitle(getString(R.string.notification_title))
                    .setContentText(getString(R.string.notification_text))
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)  // Shows immediately.
                    .apply {
                        pendingIntent?.let { setContentIntent(it) }
                    }
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .build()

                // From API 34 the foreground service type is passed explicitly. Both branches use
                // id 1001, so a repeat start updates the same notification.
                if (Build.VERSION.SDK_INT >= 34) {
                    startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED)
                } else {
                    startForeground(1001, notification)
                }

                // Repeated start commands must not launch a second establisher while the tunnel is
                // up.
                if (!tunnelActive) {
                    vpnJob = scope.launch(block = VpnEstablisher(this@GarraVelVpnService))
                }


                // Sticky, so the system restarts the service after killing it.
                return START_STICKY
            }
        }
    }

    private object V4Udp {
        fun parse(packet: ByteBuffer, len: Int): UdpDatagram? {
            // Need at least IPv4 header (20 bytes) + UDP header (8 bytes).
            if (len < 28) return null

            val pos = packet.position()
            try {
                packet.order(ByteOrder.BIG_ENDIAN)

                // Absolute reads leave the position alone. The first byte packs version (high
                // nibble) and IHL (low nibble); 0x45 means IPv4 with a 20-byte header.
                val versionAndIhl = packet.get(pos).toInt() and 0xFF
                if (versionAndIhl ushr 4 != 4) {
                    return null  // Not IPv4.
                }

                val ipHeaderLen = (versionAndIhl and 0x0F) * 4  // IHL × 4; ≥ 20.
                if (ipHeaderLen < 20) {
                    return null  // Malformed.
                }

                // Check protocol field (offset +9) == UDP (17).
                if ((packet.get(pos + 9).toInt() and 0xFF) != 17) {
                    return null  // Not UDP.
                }

                // Extract source and destination IPs (offsets +12 and +16 within the IP header).
                val srcIp = ByteArray(4)
                packet.position(pos + 12)
                packet.get(srcIp)

                val dstIp = ByteArray(4)
                packet.position(pos + 16)
                packet.get(dstIp)

                // Parse UDP header (starts at ipStart + ipHeaderLen).
                val udpStart = pos + ipHeaderLen
                packet.position(udpStart)

                val srcPort = packet.getShort().toInt() and 0xFFFF
                val dstPort = packet.getShort().toInt() and 0xFFFF
                val udpLength = packet.getShort().toInt() and 0xFFFF  // Includes 8-byte UDP header.
                packet.getShort()  // Skip the checksum.

                // Only handle DNS on port 53.
                if (dstPort != 53) {
                    return null
                }

                // Payload length must be at least 1 and fit in remaining buffer.
                val payloadLen = udpLength - 8
                // remaining() counts from just past the UDP header to the buffer's limit. For
                // example, udpLength 8 gives an empty payload and is rejected.
                if (payloadLen <= 0 || payloadLen > packet.remaining()) {
                    return null  // Garbled udpLength.
                }

                // Extract exactly payloadLen bytes from the payload.
                val payload = ByteArray(payloadLen)
                packet.position(udpStart + 8)
                packet.get(payload)

                return UdpDatagram(srcIp, dstIp, srcPort, dstPort, payload)
            } finally {
                // Restore buffer position for the caller.
                packet.position(pos)
            }
        }
    }

    private object DnsMessage {
        fun parseQuestion(dnsPayload: ByteBuffer): Question? {
            val pos = dnsPayload.position()
            try {
                val originalOrder = dnsPayload.order()
                dnsPayload.order(ByteOrder.BIG_ENDIAN)

                // Must have at least 12 bytes (header).
                if (dnsPayload.remaining() < 12) return null

                // Check QDCOUNT at offset 4 — must be >= 1.
                dnsPayload.position(pos + 4)
                val qdcount = dnsPayload.getShort().toInt() and 0xFFFF
                if (qdcount < 1) return null

                // Start parsing question at offset 12.
                dnsPayload.position(pos + 12)

                // Walk the QNAME, joining its labels with dots.
                val labels = StringBuilder()
                // Caps the label walk at 64 steps, so a long label chain cannot loop without end.
                var iterationCap = 64
                while (iterationCap-- > 0) {
                    if (!dnsPayload.hasRemaining()) return null
                    val len = dnsPayload.get().toInt() and 0xFF
                    if (len == 0) break  // Root label; name is complete.

                    val top2 = (len and 0xC0)
                    // A length byte with either top bit set is not a plain label. The name
                    // collected so far is used as-is.
                    if (top2 != 0) {
                        // Compression pointer or extended label: skip its second byte and stop.
                        if (!dnsPayload.hasRemaining()) return null
                        dnsPayload.get()
                        break
                    }

                    // Read label length raw bytes.
                    if (dnsPayload.remaining() < len) return null
                    val labelBytes = ByteArray(len)
                    dnsPayload.get(labelBytes)

                    if (labels.isNotEmpty()) labels.append('.')
                    labels.append(String(labelBytes, Charsets.UTF_8))
                }

                // Read QTYPE and QCLASS.
                if (dnsPayload.remaining() < 4) return null
                val qtype = dnsPayload.getShort().toInt() and 0xFFFF
                dnsPayload.getShort()  // QCLASS — unused.

                // Because the caller wraps the payload at position 0, this is also the offset just
                // past QCLASS inside the payload. buildBlockedResponse copies up to here.
                val endOffset = dnsPayload.position()  // Byte offset in buffer.
                dnsPayload.order(originalOrder)  // Restore the caller's byte order.

                return Question(labels.toString().lowercase(), qtype, endOffset)
            } finally {
                dnsPayload.position(pos)
            }
        }

        fun buildBlockedResponse(queryPayload: ByteArray, q: Question): ByteArray {
            // AAAA (28) gets a 16-byte zero address, A (1) 4 bytes; every other qtype gets no answer.
            val rdata = if (q.qtype == 28) 16 else 4
            val answered = q.qtype == 1 || q.qtype == 28
            // The 12 is the fixed answer: name pointer 2, TYPE 2, CLASS 2, TTL 4, RDLENGTH 2. For
            // an A query for "example.com", endOffset = 12 + 13 + 4 = 29, so the total is 29 + 12
            // + 4 = 45.
            val totalLen = if (answered) q.endOffset + 12 + rdata else q.endOffset
            val sink = ByteArray(totalLen)

            // Echo everything up through the end of QTYPE+QCLASS.
            System.arraycopy(queryPayload, 0, sink, 0, q.endOffset)

            // [2] flags high: preserve query, set QR=1, AA=1, leave OPCODE; RD echoed via query.
            sink[2] = (sink[2].toInt() or 0x84).toByte()

            // [3] flags low: set RA=1, leave Z and RCODE=0 (0x80).
            sink[3] = ((sink[3].toInt() and 0x70) or 0x80).toByte()

            // [6..7] ANCOUNT = 1, or 0 without an answer
            sink[6] = 0
            sink[7] = if (answered) 1 else 0

            // [8..9] NSCOUNT = 0, [10..11] ARCOUNT = 0
            sink[8] = 0
            sink[9] = 0
            sink[10] = 0
            sink[11] = 0
            if (!answered) return sink

            // Answer starts at offset q.endOffset in sink.
            var pos = q.endOffset

            // [0] = 0xC0 (2-byte name pointer, top two bits = 11)
            sink[pos++] = 0xC0.toByte()

            // [1] = 0x0C (offset 12 = QNAME start)
            sink[pos++] = 0x0C.toByte()

            // TYPE (2 bytes) — echo the query type.
            sink[pos++] = ((q.qtype ushr 8) and 0xFF).toByte()
            sink[pos++] = (q.qtype and 0xFF).toByte()

            // CLASS (2 bytes) — always 0x0001 (IN).
            sink[pos++] = 0x00
            sink[pos++] = 0x01

            // TTL (4 bytes) — 60 seconds.
            sink[pos++] = 0x00
            sink[pos++] = 0x00
            sink[pos++] = 0x00
            sink[pos++] = 0x3C.toByte()  // 60

            // RDLENGTH (2 bytes) — rdatalen (4 or 16).
            sink[pos++] = ((rdata ushr 8) and 0xFF).toByte()
            sink[pos++] = (rdata and 0xFF).toByte()

            // RDATA — zeros, already in place. Done.

            return sink
        }
    }
}
