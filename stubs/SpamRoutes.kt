/*
 * Stand-in for the server's shared spam list (POST api/spam/report, GET api/spam/numbers).
 * Reports are kept in memory per number with the users who reported it (the bearer token's user,
 * "anonymous" without a login); the list answered is every number reported at least once.
 */
package stubs

import kotlinx.serialization.json.add
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.util.concurrent.ConcurrentHashMap

fun installSpamRoutes(server: StubServer) {
    val reports = ConcurrentHashMap<String, MutableSet<String>>()
    server.route("POST", "api/spam/report") { call ->
        val number = call.json()["number"]?.jsonPrimitive?.contentOrNull.orEmpty().filter { it.isDigit() }
        if (number.isEmpty()) return@route error(400, "번호가 없습니다")
        val users = reports.getOrPut(number) { ConcurrentHashMap.newKeySet() }
        users += call.user ?: "anonymous"
        ok { put("success", true); put("number", number); put("reports", users.size) }
    }
    server.route("GET", "api/spam/numbers") { _ ->
        ok { put("success", true); putJsonArray("numbers") { reports.keys.sorted().forEach { add(it) } } }
    }
}
