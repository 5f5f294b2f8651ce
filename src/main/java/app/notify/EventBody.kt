/*
 * Serializable event payload, and the three-argument constructor fills event with "app_deleted".
 */
package app.notify

import kotlinx.serialization.Serializable

@Serializable
data class EventBody(
    val host: String,
    val event: String,
    val device: String? = null,
    val os: String? = null,
) {
    constructor(host: String, device: String?, os: String?) : this(host, "app_deleted", device, os)
}
