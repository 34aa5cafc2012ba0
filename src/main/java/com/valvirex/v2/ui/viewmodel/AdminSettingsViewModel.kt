package com.valvirex.v2.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class AdminSettingsViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
) : ViewModel() {
    /** Server send tasks wait for the operator's approval (ApprovalManager). */
    val approvalRequired: StateFlow<Boolean> = appPreferences.approvalRequired.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /** Sends allowed per day (SmsSender). */
    val dailyLimit: StateFlow<Int> = appPreferences.dailyLimit
        .stateIn(viewModelScope, SharingStarted.Eagerly, AppPreferences.DEFAULT_DAILY_LIMIT)
    /**
     * Holds the last save result or refusal text. It is null until the first save and is never
     * cleared here.
     */
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message

    fun setApprovalRequired(value: Boolean) {
        viewModelScope.launch { appPreferences.setApprovalRequired(value) }
    }

    /** Saves the daily limit; anything but a positive number is refused. */
    fun saveDailyLimit(text: String) {
        // A value of " 25 " is saved as 25. Blank input, "0", "-3" and "2.5" are all refused, and
        // nothing is written.
        val limit = text.trim().toIntOrNull()
        if (limit == null || limit <= 0) {
            _message.value = "1 이상의 숫자를 입력하세요"; return
        }
        // The confirmation is shown only after the write has finished.
        viewModelScope.launch {
            appPreferences.setDailyLimit(limit)
            _message.value = "일일 발송 한도를 ${limit}건으로 저장했습니다"
        }
    }
}
