package com.valvirex.v2.data.remote

import android.content.Context
import com.valvirex.v2.BuildConfig
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.api.ValviRexApi
import com.valvirex.v2.data.remote.interceptor.AuthInterceptor
import com.valvirex.v2.data.remote.interceptor.SecurityInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/** The app's own server: JSON, the OkHttp client with its interceptors, Retrofit on BuildConfig.API_BASE_URL. */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides @Singleton
    fun provideJson(): Json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    @Provides @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    /** A stable id of this install: a UUID generated once and kept in SharedPreferences "device". */
    @Provides @Singleton
    fun provideDeviceFingerprint(@ApplicationContext context: Context): String {
        val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        synchronized(this) {
            prefs.getString("device_id", null)?.let { return it }
            return UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Provides @Singleton
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        appPreferences: AppPreferences,
        authInterceptor: AuthInterceptor,
        securityInterceptor: SecurityInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor(securityInterceptor)
        .addInterceptor(loggingInterceptor)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    @Provides @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.API_BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    @Provides @Singleton
    fun provideApi(retrofit: Retrofit): ValviRexApi = retrofit.create(ValviRexApi::class.java)
}
