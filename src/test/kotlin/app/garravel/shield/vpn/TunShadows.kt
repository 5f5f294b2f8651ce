package app.garravel.shield.vpn

import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.net.DatagramSocket
import java.net.InetAddress
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowVpnService
import standin.TunStandIn

/**
 * Installs the TUN stand-in: establish() hands out its socket-backed descriptor. The String forms of the
 * address setters parse with a libcore-only call, so they hand on to the InetAddress forms.
 */
@Implements(VpnService.Builder::class)
class ShadowTunBuilder {
    @RealObject lateinit var builder: VpnService.Builder

    @Implementation fun establish(): ParcelFileDescriptor = TunStandIn.establish()
    @Implementation fun addAddress(address: String, prefix: Int) = builder.addAddress(InetAddress.getByName(address), prefix)
    @Implementation fun addRoute(address: String, prefix: Int) = builder.addRoute(InetAddress.getByName(address), prefix)
    @Implementation fun addDnsServer(address: String) = builder.addDnsServer(InetAddress.getByName(address))
}

/** protect(DatagramSocket) needs the host's network stack; the relayed sockets here stay on loopback. */
@Implements(VpnService::class)
class ShadowTunVpnService : ShadowVpnService() {
    @Implementation fun protect(socket: DatagramSocket): Boolean = true
}
