/*
 * Sends the phone number and the entered code, for signup, to the verify-code endpoint and writes
 * the result into the caller's Compose states on the main thread, following the same steps as
 * sendVerificationRequest.
 */
package com.valvirex.v2.ui.auth

import androidx.compose.runtime.MutableState
import com.valvirex.v2.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun verifyCodeRequest(
    phone: MutableState<String>,
    verificationCode: MutableState<String>,
    isPhoneVerified: MutableState<Boolean>,
    verificationError: MutableState<String>,
    isVerifying: MutableState<Boolean>,
) {
    try {
        val resp = OkHttpClient().newCall(
            Request.Builder()
                .url(BuildConfig.API_BASE_URL + "api/auth/verify-code")
                .post(JSONObject().put("phone", phone.value).put("code", verificationCode.value).put("purpose", "signup").toString()
                    .toRequestBody("application/json".toMediaType()))
                .build()
        ).execute()
        val respBody = resp.body.string()
        withContext(Dispatchers.Main) {
            if (resp.isSuccessful) {
                isPhoneVerified.value = true
            } else {
                // On a non-2xx reply, the server's "error" field is shown; if that field is absent
                // or the body is not JSON, the fixed message is used instead, so a body of "oops"
                // makes JSONObject throw and gives that message.
                verificationError.value = try {
                    JSONObject(respBody).optString("error", "인증 실패")
                } catch (_: Exception) {
                    "인증 실패"
                }
            }
            // This is cleared on every response path, which stops the spinner in the button
            // labels.
            isVerifying.value = false
        }
        resp.close()
    } catch (_: Exception) {
        withContext(Dispatchers.Main) {
            verificationError.value = "서버 연결 실패"
            isVerifying.value = false
        }
    }
}
