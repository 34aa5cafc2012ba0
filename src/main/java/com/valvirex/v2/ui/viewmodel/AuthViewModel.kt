package com.valvirex.v2.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.TokenManager
import com.valvirex.v2.data.remote.auth.AuthApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Every transition replaces the whole state, so a new attempt clears any earlier error or success
 * flag.
 */
data class AuthUiState(
    val loading: Boolean = false,
    val error: String? = null,
    val loggedIn: Boolean = false,
    val signedUp: Boolean = false,
)

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authApiService: AuthApiService,
    private val appPreferences: AppPreferences,
    private val tokenManager: TokenManager,
) : ViewModel() {
    private val _state = MutableStateFlow(AuthUiState())
    val state: StateFlow<AuthUiState> = _state
    /**
     * Login status comes from the token manager, not from state.loggedIn, which only reports this
     * screen's last attempt.
     */
    val isLoggedIn: Flow<Boolean> = tokenManager.isLoggedInFlow
    val userName: Flow<String?> = appPreferences.userName

    fun login(userId: String, password: String) {
        // The user id is trimmed before it is sent. The password is only checked for blankness and
        // is sent exactly as typed.
        if (userId.isBlank() || password.isBlank()) {
            _state.value = AuthUiState(error = "아이디와 비밀번호를 입력하세요"); return
        }
        _state.value = AuthUiState(loading = true)
        viewModelScope.launch {
            // On success, only the login flag is set. On failure, the exception message is used,
            // or a fixed text when it has none.
            _state.value = authApiService.login(userId.trim(), password).fold(
                { AuthUiState(loggedIn = true) }, { AuthUiState(error = it.message ?: "로그인 실패") })
        }
    }

    fun signup(userId: String, password: String, name: String, phone: String) {
        if (userId.isBlank() || password.isBlank() || name.isBlank() || phone.isBlank()) {
            _state.value = AuthUiState(error = "모든 항목을 입력하세요"); return
        }
        _state.value = AuthUiState(loading = true)
        viewModelScope.launch {
            // Id, name and phone are trimmed; the password is not.
            _state.value = authApiService.signup(userId.trim(), password, name.trim(), phone.trim()).fold(
                { AuthUiState(signedUp = true) }, { AuthUiState(error = it.message ?: "회원가입 실패") })
        }
    }

    fun logout() {
        // The state is reset only after the logout call returns.
        viewModelScope.launch { authApiService.logout(); _state.value = AuthUiState() }
    }
}
