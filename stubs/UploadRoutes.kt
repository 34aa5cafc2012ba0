/*
 * Stand-in for the server's file store (POST api/files, GET api/files/{id}): uploaded bytes kept in
 * memory per server, served back at the URL the upload answered.
 */
package stubs

import kotlinx.serialization.json.put
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Picture uploads for MMS-style links: POST api/files (logged in) keeps the bytes, GET api/files/{id} serves them. */
fun installUploadRoutes(server: StubServer) {
    val files = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    server.route("POST", "api/files") { call ->
        when {
            call.user == null -> error(401, "로그인이 필요합니다")
            call.bodyBytes.isEmpty() -> error(400, "빈 파일입니다")
            else -> {
                val id = UUID.randomUUID().toString()
                files[id] = (call.header("content-type") ?: "application/octet-stream") to call.bodyBytes
                ok {
                    put("success", true)
                    put("id", id)
                    put("url", "http://localhost:${server.port}/api/files/$id")
                }
            }
        }
    }
    server.route("GET", "api/files/{id}") { call ->
        files[call.params["id"]]?.let { (type, bytes) -> Reply(200, bytes, type) } ?: error(404, "파일이 없습니다")
    }
}
