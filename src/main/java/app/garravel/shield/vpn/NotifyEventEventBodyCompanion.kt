package app.garravel.shield.vpn

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class NotifyEvent {
    /**
     * Serialized event report; only host and event are required, device and os default to null.
     */
    @Serializable
    data class EventBody(
        @SerialName(value = "host")
        val host: String,
        @SerialName(value = "event")
        val event: String,
        @SerialName(value = "device")
        val device: String? = null,
        @SerialName(value = "os")
        val os: String? = null,
    )
}
