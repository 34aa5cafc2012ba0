/*
 * Stand-in for the app's own server, which cannot be had here (it registers phones for push and
 * hands them send tasks: a server that commands other machines), and for the AI chat service.
 * A small JDK HttpServer on localhost that keeps its state in memory and computes every answer
 * from what it received. Each group of endpoints lives in its own file in this folder and is
 * installed by installAll(); the tests and the README start command run it on localhost:8080,
 * the app's BuildConfig.API_BASE_URL.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** One request as the handlers see it. */
class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val bodyBytes: ByteArray,
    val server: StubServer,
) {
    val body: String get() = String(bodyBytes, Charsets.UTF_8)
    fun json(): JsonObject = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrDefault(JsonObject(emptyMap()))
    fun header(name: String): String? = headers[name.lowercase()]
    /** The user that the bearer token belongs to, or null. */
    val user: String? get() = header("authorization")?.removePrefix("Bearer ")?.trim()?.let { server.tokens[it] }
}

class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json")

fun json(status: Int = 200, element: JsonElement): Reply = Reply(status, element.toString().toByteArray())
fun ok(build: JsonObjectBuilder.() -> Unit): Reply = json(200, buildJsonObject(build))
fun error(status: Int, message: String): Reply = json(status, buildJsonObject { put("success", false); put("message", message) })

class StubServer(val port: Int = 8080) {
    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Reply)

    private val routes = CopyOnWriteArrayList<Route>()
    private var http: HttpServer? = null

    /** access token -> user id; written by the account endpoints, read by every endpoint that needs a login. */
    val tokens = ConcurrentHashMap<String, String>()
    /** Every request received, newest last: "METHOD /path". */
    val log = CopyOnWriteArrayList<String>()

    fun newToken(user: String): String = UUID.randomUUID().toString().also { tokens[it] = user }

    /** Registers a handler; path segments in braces ({id}) are parameters. */
    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }

    fun start(): StubServer {
        installAll()
        // Robolectric loads this class once per sandbox: a server left by another sandbox's copy is
        // stopped through the JDK type that all of them share, so the port is free again.
        val key = "stubs.StubServer.$port"
        (System.getProperties()[key] as? HttpServer)?.stop(0)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        System.getProperties()[key] = server
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    /** Forgets all state: fresh endpoints, no tokens, empty log. */
    fun reset() {
        routes.clear(); tokens.clear(); log.clear()
        installAll()
    }

    private fun installAll() {
        installAccountRoutes(this)
        installServerLinkRoutes(this)
        installSpamRoutes(this)
        installUploadRoutes(this)
        installAiRoutes(this)
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath
            val parts = path.trim('/').split('/')
            val method = exchange.requestMethod
            log += "$method $path"
            val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val body = exchange.requestBody.readBytes()
            val match = routes.firstNotNullOfOrNull { r ->
                if (r.method != method || r.parts.size != parts.size) return@firstNotNullOfOrNull null
                val params = HashMap<String, String>()
                for (i in parts.indices) {
                    val p = r.parts[i]
                    if (p.startsWith("{") && p.endsWith("}")) params[p.trim('{', '}')] = URLDecoder.decode(parts[i], "UTF-8")
                    else if (p != parts[i]) return@firstNotNullOfOrNull null
                }
                r to params
            }
            if (match == null) error(404, "no such endpoint: $method $path")
            else match.first.handler(Call(method, path, match.second, query, headers, body, this))
        } catch (e: Exception) {
            error(500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) } else exchange.close()
    }

    companion object {
        @Volatile private var shared: StubServer? = null

        /** The one server of this JVM on localhost:8080, started on first use and reset on every call. */
        @JvmStatic
        @Synchronized
        fun fresh(): StubServer = (shared ?: StubServer().start().also { shared = it }).also { it.reset() }

        @JvmStatic
        fun main(args: Array<String>) {
            StubServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("stub server on http://localhost:${args.firstOrNull() ?: 8080}/")
        }
    }
}
