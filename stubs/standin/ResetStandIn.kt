// Stand-in for the reset-code server (blocker.example/api/reset/redeem, called by k1.ResetService): a small
// working replacement that accepts each issued one-time code once, answers a repeat with the same rid with
// the same answer, and rejects every other code ({"ok":false,"error":...}). Codes are issued by issue() (tests)
// or listed in the system property "garravel.reset.codes" (comma-separated, for runs). failNext makes the next
// requests look lost: they are handled, then answered 503.
package standin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ResetStandIn(codes: Collection<String> = System.getProperty("garravel.reset.codes")?.split(',').orEmpty()) {
    private val issued = codes.map { it.trim() }.filter { it.isNotEmpty() }.toMutableSet()
    private val answers = HashMap<String, Pair<Int, String>>()

    /** Every request received, as (code, rid). */
    val requests = mutableListOf<Pair<String?, String?>>()
    @Volatile var failNext = 0

    @Synchronized
    fun issue(code: String = List(8) { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")): String =
        code.also { issued += it }

    fun install(server: StandInServer) = server.route("/api/reset/redeem") { handle(it) }

    @Synchronized
    private fun handle(req: StandInServer.Request): Pair<Int, String> {
        val body = runCatching { Json.parseToJsonElement(req.body).jsonObject }.getOrNull()
        val code = body?.get("code")?.jsonPrimitive?.content
        val rid = body?.get("rid")?.jsonPrimitive?.content
        requests += code to rid
        if (req.method != "POST" || code == null || rid == null) return 400 to """{"error":"bad_request"}"""
        val answer = answers.getOrPut(rid) {
            if (issued.remove(code)) 200 to """{"ok":true}""" else 200 to """{"ok":false,"error":"invalid_code"}"""
        }
        if (failNext > 0) {
            failNext--
            return 503 to """{"error":"unavailable"}"""
        }
        return answer
    }
}
