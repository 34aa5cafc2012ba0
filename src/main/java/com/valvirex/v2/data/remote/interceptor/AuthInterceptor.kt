package com.valvirex.v2.data.remote.interceptor

import com.valvirex.v2.data.preferences.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/** Adds `Authorization: Bearer <token>` when the user is logged in (runs on an OkHttp thread). */
class AuthInterceptor @Inject constructor(private val appPreferences: AppPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null) return chain.proceed(request)
        val token = runBlocking { appPreferences.accessToken.first() }
        return chain.proceed(
            if (token.isNullOrEmpty()) request
            else request.newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}
