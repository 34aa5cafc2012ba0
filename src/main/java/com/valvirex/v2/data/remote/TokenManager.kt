package com.valvirex.v2.data.remote

import com.valvirex.v2.data.preferences.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Holds the server's access and refresh tokens in AppPreferences. */
class TokenManager(private val appPreferences: AppPreferences) {
    val isLoggedInFlow: Flow<Boolean> = appPreferences.accessToken.map { !it.isNullOrEmpty() }

    suspend fun getAccessToken(): String? = appPreferences.accessToken.first()
    suspend fun getRefreshToken(): String? = appPreferences.refreshToken.first()
    suspend fun isLoggedIn(): Boolean = !getAccessToken().isNullOrEmpty()

    suspend fun saveTokens(accessToken: String, refreshToken: String?) =
        appPreferences.setTokens(accessToken, refreshToken)

    /** Logout: tokens and the user are forgotten. */
    suspend fun clear() {
        appPreferences.setTokens(null, null)
        appPreferences.setUser(null, null)
    }
}
