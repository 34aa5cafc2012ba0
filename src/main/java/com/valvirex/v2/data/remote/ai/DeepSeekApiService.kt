package com.valvirex.v2.data.remote.ai

import com.valvirex.v2.data.preferences.AppPreferences
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

data class ChatReply(val text: String, val totalTokens: Int)

/** OpenAI-style chat completion against the AI service set in AppPreferences (base URL, API key). */
@Singleton
class DeepSeekApiService @Inject constructor(private val appPreferences: AppPreferences) {
    private val client = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build()

    suspend fun chat(systemPrompt: String, userPrompt: String): Result<ChatReply> = withContext(Dispatchers.IO) {
        val key = appPreferences.aiApiKey.first().trim()
        if (key.isEmpty()) return@withContext Result.failure(IllegalStateException("API 키가 설정되지 않았습니다"))
        val base = appPreferences.aiBaseUrl.first().trim().ifEmpty { AppPreferences.DEFAULT_AI_BASE_URL }.trimEnd('/') + "/"
        val body = buildJsonObject {
            put("model", "deepseek-chat")
            putJsonArray("messages") {
                addJsonObject { put("role", "system"); put("content", systemPrompt) }
                addJsonObject { put("role", "user"); put("content", userPrompt) }
            }
        }.toString().toRequestBody("application/json".toMediaType())
        try {
            val request = Request.Builder().url(base + "chat/completions").header("Authorization", "Bearer $key").post(body).build()
            client.newCall(request).execute().use { r ->
                val obj = runCatching { Json.parseToJsonElement(r.body.string()).jsonObject }.getOrNull()
                if (!r.isSuccessful) {
                    val msg = (obj?.get("error") as? JsonObject)?.str("message") ?: obj?.str("message") ?: obj?.str("error")
                    return@withContext Result.failure(IOException(msg ?: "AI 요청 실패 (${r.code})"))
                }
                val text = ((obj?.get("choices") as? List<*>)?.firstOrNull() as? JsonObject)
                    ?.let { it["message"] as? JsonObject }?.str("content")
                    ?: return@withContext Result.failure(IOException("AI 응답을 읽을 수 없습니다"))
                val tokens = ((obj.get("usage") as? JsonObject)?.get("total_tokens") as? JsonPrimitive)?.intOrNull ?: 0
                Result.success(ChatReply(text.trim(), tokens))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            Result.failure(IOException("AI 서버에 연결할 수 없습니다", e))
        } catch (e: Exception) {
            Result.failure(IllegalArgumentException("AI 서버 주소가 올바르지 않습니다", e))
        }
    }

    private fun JsonObject.str(name: String): String? = (this[name] as? JsonPrimitive)?.contentOrNull
}
