package app.notify

import android.util.Log
import app.garravel.shield.vpn.GarraVelVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer

/**
 * Establishes the local VPN tunnel and drives the TUN read loop.
 */
class VpnEstablisher(private val service: GarraVelVpnService) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = establish()

    suspend fun establish() {
        val ctx = service.applicationContext
        // Use the loaded matcher, or load it on the IO dispatcher.
        val matcher = BlocklistMatcher.instance ?: withContext(Dispatchers.IO) {
            loadBlocklist(ctx)
        }
        service.blocklist = matcher
        Log.w("GarraVelVpnService", "Matcher ready: ${matcher.domains.size} domains + ${matcher.keywords.size} keywords")

        // Establish the local TUN.
        val builder = service.Builder()
            .setSession("ExampleVpn")
            .setMtu(1500)
            // Route only the tunnel's DNS address and make it the DNS
            // server, so DNS queries come to us.
            .addAddress("10.110.220.1", 32)
            .addRoute("10.110.220.2", 32)
            .addDnsServer("10.110.220.2")
            .setBlocking(true)
        // Exclude our own package from the tunnel.
        try {
            // Keeps this app's own traffic out of the tunnel. If this fails, it is logged and
            // setup continues.
            builder.addDisallowedApplication(service.packageName)
        } catch (e: Exception) {
            Log.w("GarraVelVpnService", "Couldn't disallow our own package: ${e.message}")
        }

        // A null from establish and any thrown error are handled alike: the service stops itself
        // without marking anything active.
        val tunInterface = try { builder.establish() } catch (e: Throwable) { null }
        if (tunInterface == null) {
            Log.e("GarraVelVpnService", "Failed to establish TUN — Settings prompt may have been denied")
            service.stopSelf()
            return
        }
        service.tunInterface = tunInterface
        service.tunnelActive = true
        GarraVelVpnService.runningState.value = true
        // The wish to run is recorded only after the tunnel exists.
        VpnControl.setShouldRun(ctx, true)

        // Read loop — one packet at a time.

        FileInputStream(tunInterface.fileDescriptor).use { ins ->
            FileOutputStream(tunInterface.fileDescriptor).use { outs ->
                val buf = ByteBuffer.allocate(32767)
                // The loop ends when tunnelActive is cleared or read returns -1. Zero-byte reads
                // just retry.
                while (service.tunnelActive) {
                    buf.clear()
                    val n = ins.channel.read(buf)
                    if (n <= 0) {
                        if (n == 0) continue // nothing read; retry
                        break
                    }
                    // flip sets position 0 and limit n, so the handler sees only this packet.
                    buf.flip()

                    service.handleDnsPacket(buf, n, outs)
                }
            }
        }
    }
}
