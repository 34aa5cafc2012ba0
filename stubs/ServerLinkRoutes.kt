/*
 * Stand-in for the server side of the app's server link (push registration, send tasks, results,
 * sync, history). State lives in memory per StubServer (ServerLinkState.of(server)) and is reset
 * with the server; every answer is built from what was received. Tasks are queued with
 * ServerLinkState.queueTask(user, phone, message) or POST api/tasks {phone, message, imageUrl?}.
 */
package stubs

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class ServerLinkState {
    class Task(val id: String, val user: String, val phone: String, val message: String, val imageUrl: String?, val seq: Int) {
        @Volatile var status = "PENDING"
        @Volatile var reportedAt = 0L
    }
    class Result(val taskId: String, val user: String, val status: String, val deviceId: String?, val time: Long)

    /** user -> FCM registrations (the request bodies), oldest first. */
    val fcmTokens = ConcurrentHashMap<String, CopyOnWriteArrayList<JsonObject>>()
    val tasks = ConcurrentHashMap<String, Task>()
    val results = CopyOnWriteArrayList<Result>()
    /** user -> phone -> customer as uploaded. */
    val customers = ConcurrentHashMap<String, ConcurrentHashMap<String, JsonObject>>()
    val logs = ConcurrentHashMap<String, CopyOnWriteArrayList<JsonObject>>()
    private val seq = AtomicInteger()

    fun queueTask(user: String, phone: String, message: String, imageUrl: String? = null): String {
        val n = seq.incrementAndGet()
        val task = Task("task-$n", user, phone, message, imageUrl, n)
        tasks[task.id] = task
        return task.id
    }

    fun tasksOf(user: String): List<Task> = tasks.values.filter { it.user == user }.sortedBy { it.seq }

    companion object {
        private val states = ConcurrentHashMap<StubServer, ServerLinkState>()
        fun of(server: StubServer): ServerLinkState = states.getOrPut(server) { ServerLinkState() }
        internal fun reset(server: StubServer) { states[server] = ServerLinkState() }
    }
}

private fun JsonObject.str(name: String): String? = this[name]?.jsonPrimitive?.contentOrNull

private fun Call.authed(block: (String) -> Reply): Reply = user?.let(block) ?: error(401, "로그인이 필요합니다")

fun installServerLinkRoutes(server: StubServer) {
    ServerLinkState.reset(server)
    val state = ServerLinkState.of(server)

    server.route("POST", "api/devices/fcm-token") { call ->
        call.authed { user ->
            val body = call.json()
            if (body.str("token").isNullOrBlank()) return@authed error(400, "token이 없습니다")
            val list = state.fcmTokens.getOrPut(user) { CopyOnWriteArrayList() }
            list += body
            ok { put("success", true); put("message", "등록됨"); put("count", list.size) }
        }
    }
    server.route("POST", "api/tasks") { call ->
        call.authed { user ->
            val body = call.json()
            val phone = body.str("phone") ?: return@authed error(400, "phone이 없습니다")
            val id = state.queueTask(user, phone, body.str("message").orEmpty(), body.str("imageUrl"))
            ok { put("success", true); put("taskId", id); put("message", "대기열에 추가됨") }
        }
    }
    server.route("GET", "api/tasks/pending") { call ->
        call.authed { user ->
            ok {
                putJsonArray("tasks") {
                    state.tasksOf(user).filter { it.status == "PENDING" }.forEach { t ->
                        addJsonObject { put("taskId", t.id); put("phone", t.phone); put("message", t.message); t.imageUrl?.let { put("imageUrl", it) } }
                    }
                }
            }
        }
    }
    server.route("POST", "api/tasks/{id}/result") { call ->
        call.authed { user ->
            val task = state.tasks[call.params["id"]]?.takeIf { it.user == user } ?: return@authed error(404, "작업이 없습니다")
            val body = call.json()
            val status = body.str("status")
            if (status !in setOf("SENT", "FAILED", "REJECTED")) return@authed error(400, "잘못된 상태: $status")
            val now = System.currentTimeMillis()
            task.status = status!!
            task.reportedAt = now
            state.results += ServerLinkState.Result(task.id, user, status, body.str("deviceId") ?: call.header("x-device-fingerprint"), now)
            ok { put("success", true); put("taskId", task.id); put("message", "결과 기록됨: $status") }
        }
    }
    server.route("GET", "api/tasks/history") { call ->
        call.authed { user ->
            ok {
                putJsonArray("items") {
                    state.tasksOf(user).filter { it.status != "PENDING" }.sortedByDescending { it.reportedAt }.forEach { t ->
                        addJsonObject { put("taskId", t.id); put("phone", t.phone); put("message", t.message); put("status", t.status); put("time", t.reportedAt) }
                    }
                }
            }
        }
    }
    server.route("POST", "api/sync/customers") { call ->
        call.authed { user ->
            val list = runCatching { call.json()["customers"]!!.jsonArray.map { it as JsonObject } }.getOrNull()
                ?: return@authed error(400, "customers가 없습니다")
            val mine = state.customers.getOrPut(user) { ConcurrentHashMap() }
            list.forEach { c -> c.str("phone")?.let { mine[it] = c } }
            ok { put("success", true); put("count", list.size) }
        }
    }
    server.route("POST", "api/sync/logs") { call ->
        call.authed { user ->
            val list = runCatching { call.json()["logs"]!!.jsonArray.map { it as JsonObject } }.getOrNull()
                ?: return@authed error(400, "logs가 없습니다")
            state.logs.getOrPut(user) { CopyOnWriteArrayList() }.addAll(list)
            ok { put("success", true); put("count", list.size) }
        }
    }
}
