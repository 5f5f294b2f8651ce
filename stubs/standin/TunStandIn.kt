// Stands in for the TUN device behind VpnService.Builder.establish(), which the host gives and Robolectric
// lacks: a connected pair of Unix-domain stream sockets. The app side goes out as a ParcelFileDescriptor
// whose descriptor reads and writes that socket (closing it shuts the socket down, so a read blocked on it
// ends); the other side is [device], where a test or run writes IP packets in and reads the answers.
// Unlike a TUN it keeps no packet boundaries, so packets go in one at a time. Installed by the tests (a
// Robolectric shadow of VpnService.Builder.establish() hands on to [establish]), never by the app.
package standin

import android.os.ParcelFileDescriptor
import java.io.FileDescriptor
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files

object TunStandIn {
    /** The device side of the last tunnel handed out. */
    @Volatile var device: SocketChannel? = null

    fun establish(): ParcelFileDescriptor {
        val path = Files.createTempDirectory("tun").resolve("tun.sock")
        val app = ServerSocketChannel.open(StandardProtocolFamily.UNIX).use { server ->
            server.bind(UnixDomainSocketAddress.of(path))
            device = SocketChannel.open(UnixDomainSocketAddress.of(path))
            server.accept()
        }
        Files.delete(path)
        Files.delete(path.parent)
        return Tunnel(app)
    }

    private class Tunnel(private val socket: SocketChannel) : ParcelFileDescriptor(null as ParcelFileDescriptor?) {
        // The channel's own descriptor (a private field; sun.misc.Unsafe reads it without opening java.base).
        private val fd: FileDescriptor = run {
            val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
                .get(null) as sun.misc.Unsafe
            @Suppress("DEPRECATION")
            unsafe.getObject(socket, unsafe.objectFieldOffset(socket.javaClass.getDeclaredField("fd"))) as FileDescriptor
        }

        override fun getFileDescriptor(): FileDescriptor = fd

        override fun close() {
            // The streams the app opens on [fd] close the descriptor itself; shutting down ends their reads.
            runCatching { socket.shutdownInput() }
            runCatching { socket.shutdownOutput() }
        }
    }
}
