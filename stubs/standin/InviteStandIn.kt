// Stand-in for the partner invite service (service.example/api/partners/invite) InviteClient calls:
// issues one invite code per signed-in bearer token, and 401 without one.
package standin

class InviteStandIn {
    val codes = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun install(server: StandInServer): InviteStandIn = apply {
        server.route("/api/partners/invite") { req ->
            val token = req.authorization?.removePrefix("Bearer ")
            if (token.isNullOrBlank() || req.method != "POST") 401 to """{"ok":false}"""
            else 200 to """{"ok":true,"code":"${codes.getOrPut(token) { "INV" + (codes.size + 1) }}"}"""
        }
    }
}
