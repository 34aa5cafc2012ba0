package com.valvirex.v2.data.remote.auth

import android.content.Context
import com.valvirex.v2.BuildConfig
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.TokenManager
import com.valvirex.v2.service.fcmTokenRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/** The server's refusal, with its own message. */
class ApiError(message: String) : Exception(message)

private val httpClient = OkHttpClient()

/**
 * One JSON call to the app server (BuildConfig.API_BASE_URL + path). Throws ApiError with the
 * server's "message" on a non-2xx answer or success=false, IOException when it cannot be reached.
 */
internal suspend fun serverCall(method: String, path: String, body: JSONObject? = null, token: String? = null): JSONObject =
    withContext(Dispatchers.IO) {
        val builder = Request.Builder().url(BuildConfig.API_BASE_URL + path)
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
        if (token != null) builder.header("Authorization", "Bearer $token")
        httpClient.newCall(builder.build()).execute().use { resp ->
            val json = runCatching { JSONObject(resp.body.string()) }.getOrDefault(JSONObject())
            if (!resp.isSuccessful || !json.optBoolean("success", true))
                throw ApiError(json.optString("message").ifBlank { "요청 실패 (${resp.code})" })
            json
        }
    }

/** Same as serverCall, as a Result whose failure carries the message to show. */
internal suspend fun serverResult(method: String, path: String, body: JSONObject? = null, token: String? = null): Result<JSONObject> =
    try {
        Result.success(serverCall(method, path, body, token))
    } catch (e: ApiError) {
        Result.failure(e)
    } catch (e: IOException) {
        Result.failure(ApiError("서버 연결 실패"))
    }

@Singleton
class AuthApiService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appPreferences: AppPreferences,
    private val tokenManager: TokenManager,
) {
    /** Logs in; on success keeps the tokens and the account (name, plan, credits). */
    suspend fun login(userId: String, password: String): Result<String> =
        serverResult("POST", "api/auth/login", JSONObject().put("userId", userId).put("password", password)).map { r ->
            val name = r.optString("userName").ifBlank { userId }
            val access = r.optString("accessToken").ifBlank { return Result.failure(ApiError("로그인 실패")) }
            tokenManager.saveTokens(access, r.optString("refreshToken").ifBlank { null })
            appPreferences.setUser(userId, name)
            appPreferences.setPlan(r.optString("plan").ifBlank { "FREE" })
            appPreferences.setCredits(r.optInt("credits", 0))
            // a push token handed while logged out reaches the server now
            appPreferences.fcmToken.first()?.let { fcm ->
                runCatching { serverCall("POST", "api/devices/fcm-token", JSONObject(Json.encodeToString(fcmTokenRequest(context, fcm))), access) }
            }
            name
        }

    suspend fun signup(userId: String, password: String, name: String, phone: String): Result<Unit> =
        serverResult(
            "POST", "api/auth/signup",
            JSONObject().put("userId", userId).put("password", password).put("name", name).put("phone", phone),
        ).map { }

    suspend fun logout() = tokenManager.clear()
}
