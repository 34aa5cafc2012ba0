package com.valvirex.v2.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.BuildConfig
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.NetworkModule
import com.valvirex.v2.data.remote.TokenManager
import com.valvirex.v2.data.remote.api.dto.HistoryItemDto
import com.valvirex.v2.data.remote.api.dto.HistoryResponse
import com.valvirex.v2.data.remote.interceptor.SecurityInterceptor
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** The server's history of sent tasks (GET api/tasks/history with the bearer token). */
@HiltViewModel
class SendHistoryViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val appPreferences: AppPreferences,
    private val tokenManager: TokenManager,
) : ViewModel() {
    data class UiState(val loading: Boolean = true, val items: List<HistoryItemDto> = emptyList(), val error: String? = null)

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state

    private val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()

    init { refresh() }

    fun refresh() {
        viewModelScope.launch {
            _state.value = _state.value.copy(loading = true, error = null)
            val token = tokenManager.getAccessToken()
            _state.value = if (token.isNullOrEmpty()) UiState(false, error = LOGIN_REQUIRED) else withContext(Dispatchers.IO) { fetch(token) }
        }
    }

    private fun fetch(token: String): UiState = try {
        val request = Request.Builder().url(BuildConfig.API_BASE_URL + "api/tasks/history")
            .header("Authorization", "Bearer $token")
            .header(SecurityInterceptor.HEADER, NetworkModule.provideDeviceFingerprint(appContext))
            .build()
        client.newCall(request).execute().use { resp ->
            when {
                resp.code == 401 -> UiState(false, error = LOGIN_REQUIRED)
                !resp.isSuccessful -> UiState(false, error = NO_SERVER)
                else -> UiState(false, NetworkModule.provideJson().decodeFromString<HistoryResponse>(resp.body.string()).items)
            }
        }
    } catch (e: Exception) {
        UiState(false, error = NO_SERVER)
    }

    companion object {
        const val LOGIN_REQUIRED = "로그인이 필요합니다"
        const val NO_SERVER = "서버에 연결할 수 없습니다"
    }
}
