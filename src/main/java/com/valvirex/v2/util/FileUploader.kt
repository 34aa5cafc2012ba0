package com.valvirex.v2.util

import android.content.Context
import android.net.Uri
import com.valvirex.v2.BuildConfig
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.TokenManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import javax.inject.Inject

/** Uploads a picture to the server (POST api/files) and returns the URL it is served at. */
class FileUploader @Inject constructor(
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val tokenManager: TokenManager,
) {
    private val client by lazy { OkHttpClient() }

    suspend fun upload(uri: Uri): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: error("파일을 열 수 없습니다")
            val type = runCatching { context.contentResolver.getType(uri) }.getOrNull() ?: "application/octet-stream"
            val request = Request.Builder()
                .url(BuildConfig.API_BASE_URL + "api/files")
                .post(bytes.toRequestBody(type.toMediaType()))
                .apply { tokenManager.getAccessToken()?.let { header("Authorization", "Bearer $it") } }
                .build()
            client.newCall(request).execute().use { response ->
                val body = response.body.string()
                val json = runCatching { JSONObject(body) }.getOrNull()
                if (!response.isSuccessful) error(json?.optString("message")?.ifEmpty { null } ?: "업로드 실패 (${response.code})")
                json?.optString("url")?.ifEmpty { null } ?: error("업로드 응답에 url이 없습니다")
            }
        }
    }
}
