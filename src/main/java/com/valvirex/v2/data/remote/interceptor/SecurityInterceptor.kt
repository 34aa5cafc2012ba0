package com.valvirex.v2.data.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/** Tells the server which install is calling (NetworkModule.provideDeviceFingerprint). */
class SecurityInterceptor @Inject constructor(private val deviceFingerprint: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(HEADER, deviceFingerprint).build())

    companion object {
        const val HEADER = "X-Device-Fingerprint"
    }
}
