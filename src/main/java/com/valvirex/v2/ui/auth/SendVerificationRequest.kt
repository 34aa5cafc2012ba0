/*
 * Posts the phone number with purpose "signup" to the send-verification endpoint, then passes the
 * response and its body to handleSendResponse on the main thread; any exception goes to
 * reportConnectionFailure instead.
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

suspend fun sendVerificationRequest(
    phone: MutableState<String>,
    isVerificationSent: MutableState<Boolean>,
    verificationCountdown: MutableState<Int>,
    verificationError: MutableState<String>,
    isVerifying: MutableState<Boolean>,
) {
    try {
        // execute() blocks until the reply arrives, so the caller must run this off the main
        // thread; a new OkHttpClient is built for each call.
        val resp = OkHttpClient().newCall(
            Request.Builder()
                .url(BuildConfig.API_BASE_URL + "api/auth/send-verification")
                .post(JSONObject().put("phone", phone.value).put("purpose", "signup").toString()
                    .toRequestBody("application/json".toMediaType()))
                .build()
        ).execute()
        // The body is read here, before the switch to Main, so no network reading happens on the
        // UI thread.
        val respBody = resp.body.string()
        withContext(Dispatchers.Main) {
            handleSendResponse(resp, respBody, isVerificationSent, verificationCountdown, verificationError, isVerifying)
        }
        resp.close()
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { reportConnectionFailure(verificationError, isVerifying) }
    }
}
