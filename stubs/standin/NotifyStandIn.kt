// Stands in for the partner-notification endpoint (NotifyPartnersClient.post: /api/partners/notify on
// service.example): a route on a StandInServer that records each report's host, event and bearer and
// answers {"ok":true}.
package standin

import java.util.concurrent.LinkedBlockingQueue
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class NotifyStandIn(server: StandInServer) {
    class Report(val host: String, val event: String?, val bearer: String?, val body: String)

    /** Reports in the order they came in. */
    val reports = LinkedBlockingQueue<Report>()

    init {
        server.route("/api/partners/notify") { req ->
            val body = Json.parseToJsonElement(req.body).jsonObject
            reports += Report(body.getValue("host").jsonPrimitive.content, body["event"]?.jsonPrimitive?.content,
                req.authorization?.removePrefix("Bearer "), req.body)
            200 to "{\"ok\":true}"
        }
    }
}
