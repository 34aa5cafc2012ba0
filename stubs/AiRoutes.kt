/*
 * Stand-in for the AI chat service (DeepSeek, OpenAI-style POST chat/completions), which cannot be
 * run here. It answers the same response shape with a deterministic reply built from the request:
 * it quotes the last line of the last user message (without a "고객:"-style speaker prefix).
 * Usage tokens are computed from the lengths of the request messages and of the answer.
 * A missing/empty bearer key, or one not in the "sk-..." form, is refused with 401 and an error JSON.
 */
package stubs

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

fun installAiRoutes(server: StubServer) {
    server.route("POST", "chat/completions") { call ->
        val key = call.header("authorization")?.removePrefix("Bearer")?.trim().orEmpty()
        if (!key.startsWith("sk-")) {
            return@route json(401, buildJsonObject {
                putJsonObject("error") {
                    put("message", if (key.isEmpty()) "API 키가 없습니다" else "유효하지 않은 API 키입니다")
                    put("type", "authentication_error")
                }
            })
        }
        val req = call.json()
        val messages = runCatching { req["messages"]!!.jsonArray.map { it as JsonObject } }.getOrDefault(emptyList())
        fun JsonObject.text(name: String) = this[name]?.jsonPrimitive?.contentOrNull.orEmpty()
        val user = messages.lastOrNull { it.text("role") == "user" }?.text("content")
            ?: return@route error(400, "user 메시지가 없습니다")
        val line = user.lines().lastOrNull { it.isNotBlank() }?.trim().orEmpty()
        val quoted = Regex("^[^:]{1,10}:\\s*").replace(line, "")
        // Unlike DeepSeek, which answers from a model and counts tokens with its tokenizer, the
        // answer is fixed text and tokens are half the characters plus one.
        val answer = "\"$quoted\" 잘 받았습니다. 확인 후 안내드리겠습니다."
        val promptTokens = messages.sumOf { it.text("content").length } / 2 + 1
        val completionTokens = answer.length / 2 + 1
        ok {
            put("id", "stub-${server.log.size}")
            put("object", "chat.completion")
            put("model", req["model"]?.jsonPrimitive?.contentOrNull ?: "deepseek-chat")
            putJsonArray("choices") {
                addJsonObject {
                    put("index", 0)
                    putJsonObject("message") { put("role", "assistant"); put("content", answer) }
                    put("finish_reason", "stop")
                }
            }
            putJsonObject("usage") {
                put("prompt_tokens", promptTokens)
                put("completion_tokens", completionTokens)
                put("total_tokens", promptTokens + completionTokens)
            }
        }
    }
}
