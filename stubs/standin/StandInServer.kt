// Stand-in for the app's servers (sign-in, billing, invite, reset redeem, partner notifications):
// one JDK HttpServer on 127.0.0.1 that each stand-in adds its paths to. Runs and tests point the
// address setting (app.garravel.shield.ServerAddress) at [address].
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class StandInServer(port: Int = 0) : AutoCloseable {
    val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply { start() }
    val address: String get() = "127.0.0.1:${http.address.port}"

    /** Answers requests under [path] with [handler]'s status and body (JSON unless it starts otherwise). */
    fun route(path: String, handler: (Request) -> Pair<Int, String>) {
        http.createContext(path) { ex ->
            val request = Request(ex.requestMethod, ex.requestURI.path, ex.requestURI.rawQuery.orEmpty(),
                ex.requestHeaders.getFirst("Authorization"), ex.requestBody.readBytes().decodeToString())
            val (status, body) = runCatching { handler(request) }.getOrElse { 500 to "{\"error\":\"${it.message}\"}" }
            ex.reply(status, body)
        }
    }

    override fun close() = http.stop(0)

    class Request(val method: String, val path: String, val query: String, val authorization: String?, val body: String) {
        fun param(name: String): String? = query.split('&').firstOrNull { it.startsWith("$name=") }
            ?.substringAfter('=')?.let { java.net.URLDecoder.decode(it, "UTF-8") }
    }
}

private fun HttpExchange.reply(status: Int, body: String) {
    val bytes = body.toByteArray()
    responseHeaders.add("Content-Type", "application/json")
    sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}
