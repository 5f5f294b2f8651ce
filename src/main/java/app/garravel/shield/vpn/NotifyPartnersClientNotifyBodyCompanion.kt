package app.garravel.shield.vpn

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class NotifyPartnersClient {
    /**
     * Serialized request body; only host is required, event, device and os default to null.
     */
    @Serializable
    data class NotifyBody(
        @SerialName(value = "host")
        val host: String,
        @SerialName(value = "event")
        val event: String? = null,
        @SerialName(value = "device")
        val device: String? = null,
        @SerialName(value = "os")
        val os: String? = null,
    )
}
