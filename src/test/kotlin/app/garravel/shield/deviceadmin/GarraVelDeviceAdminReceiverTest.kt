/*
 * Checks what GarraVelDeviceAdminReceiver does when device admin is disabled. With a bearer in
 * ComposeSupport, it posts an app_deleted report to the notify handler and finishes the broadcast
 * afterwards. With no bearer, it finishes at once and sends nothing. disable delivers the
 * broadcast with a PendingResult built by hand; its Robolectric shadow exposes a future that
 * completes once the receiver finishes the broadcast.
 */
package app.garravel.shield.deviceadmin

import android.app.admin.DeviceAdminReceiver
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Build
import app.garravel.shield.ServerAddress
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import standin.NotifyStandIn
import standin.StandInServer
import util.ComposeSupport

@RunWith(RobolectricTestRunner::class)
class GarraVelDeviceAdminReceiverTest {
    private val server = StandInServer()
    private val notify = NotifyStandIn(server)

    @After
    fun close() {
        server.close()
        ServerAddress.override = null
    }

    @Test
    fun disableReportsAppDeletedWithTheBearerThenFinishesTheBroadcast() {
        ServerAddress.override = server.address
        // notifyBearer prefers the pending tag and adds its prefix, so the report is expected to
        // carry notify_tok.
        ComposeSupport.pendingTagName = "tok"
        val receiver = GarraVelDeviceAdminReceiver()
        assertTrue(receiver.onDisableRequested(RuntimeEnvironment.getApplication(), Intent()).contains("partner will be notified"))
        // Waits up to ten seconds for the broadcast to be finished, which here happens only after
        // the report is sent.
        disable(receiver).get(10, TimeUnit.SECONDS)
        val report = notify.reports.poll(1, TimeUnit.SECONDS)!!
        assertEquals(listOf("garravel-event.app_deleted", "app_deleted", "notify_tok"), listOf(report.host, report.event, report.bearer))
        val body = Json.parseToJsonElement(report.body).jsonObject
        // The body reports the device model under device and the OS release under os.
        assertEquals(listOf(Build.MODEL, Build.VERSION.RELEASE), listOf("device", "os").map { body.getValue(it).jsonPrimitive.content })
    }

    @Test
    fun withNoBearerTheBroadcastFinishesAtOnce() {
        ServerAddress.override = server.address
        ComposeSupport.pendingTagName = null
        ComposeSupport.lastTagName = null
        // With both tags null, notifyBearer is null, so the broadcast must already be finished
        // when onReceive returns.
        assertTrue(disable(GarraVelDeviceAdminReceiver()).isDone)
        // Half a second without a report shows that no request was made.
        assertNull(notify.reports.poll(500, TimeUnit.MILLISECONDS))
    }

    /** Delivers the disable broadcast as the host does; the future completes when the broadcast is finished. */
    private fun disable(receiver: GarraVelDeviceAdminReceiver) = run {
        // Attached to the receiver before onReceive, as the system does, so the receiver's finish
        // lands on this result.
        val result = BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0)
        receiver.pendingResult = result
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED))
        Shadow.extract<ShadowBroadcastPendingResult>(result).future
    }
}
