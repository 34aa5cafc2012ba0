package com.valvirex.v2.data.remote.spam

import com.valvirex.v2.BuildConfig
import com.valvirex.v2.data.preferences.AppPreferences
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/** The server's shared spam list: report a number, fetch the numbers reported. */
@Singleton
class SpamApiService @Inject constructor(private val appPreferences: AppPreferences) {
    private val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()

    suspend fun report(number: String): Result<Unit> {
        val body = buildJsonObject { put("number", number) }.toString().toRequestBody("application/json".toMediaType())
        return call(Request.Builder().url(BuildConfig.API_BASE_URL + "api/spam/report").post(body)) { }
    }

    suspend fun fetchSpamNumbers(): Result<List<String>> =
        call(Request.Builder().url(BuildConfig.API_BASE_URL + "api/spam/numbers").get()) { obj ->
            obj["numbers"]?.jsonArray?.mapNotNull { it.jsonPrimitive.contentOrNull } ?: emptyList()
        }

    private suspend fun <T> call(builder: Request.Builder, parse: (JsonObject) -> T): Result<T> = withContext(Dispatchers.IO) {
        try {
            appPreferences.accessToken.first()?.takeIf { it.isNotEmpty() }?.let { builder.header("Authorization", "Bearer $it") }
            client.newCall(builder.build()).execute().use { r ->
                val obj = runCatching { Json.parseToJsonElement(r.body.string()).jsonObject }.getOrNull() ?: JsonObject(emptyMap())
                if (r.isSuccessful) Result.success(parse(obj))
                else Result.failure(IOException(obj["message"]?.jsonPrimitive?.contentOrNull ?: "서버 오류 (${r.code})"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            Result.failure(IOException("서버에 연결할 수 없습니다", e))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
