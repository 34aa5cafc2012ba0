package com.valvirex.v2.ui.viewmodel

import com.valvirex.v2.util.today
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.AiUsageDao
import com.valvirex.v2.data.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Call and token counts for today and for the current month, as the DAO reports them.
 */
data class AiUsageSummary(val todayCalls: Int = 0, val todayTokens: Int = 0, val monthCalls: Int = 0, val monthTokens: Int = 0)

@HiltViewModel
class AiSettingsViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val aiUsageDao: AiUsageDao,
) : ViewModel() {
    val aiEnabled: StateFlow<Boolean> = appPreferences.aiEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val autoReplyEnabled: StateFlow<Boolean> = appPreferences.autoReplyEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val apiKey: StateFlow<String?> = appPreferences.aiApiKey.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val baseUrl: StateFlow<String?> = appPreferences.aiBaseUrl.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The day is read once, when the view model is built. A screen that stays open past midnight
     * keeps counting the old day. The month key is the first seven characters of this day key.
     */
    private val today = today()
    val usage: StateFlow<AiUsageSummary> = combine(
        aiUsageDao.observeCallsOn(today), aiUsageDao.observeTokensOn(today),
        aiUsageDao.observeCallsInMonth(today.take(7)), aiUsageDao.observeTokensInMonth(today.take(7)),
    ) { a, b, c, d -> AiUsageSummary(a, b, c, d) }.stateIn(viewModelScope, SharingStarted.Eagerly, AiUsageSummary())

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    fun setAiEnabled(value: Boolean) = viewModelScope.launch { appPreferences.setAiEnabled(value) }

    fun setAutoReplyEnabled(value: Boolean) = viewModelScope.launch { appPreferences.setAutoReplyEnabled(value) }

    fun save(key: String, url: String) {
        val u = url.trim().ifEmpty { AppPreferences.DEFAULT_AI_BASE_URL }
        if (!u.startsWith("http://") && !u.startsWith("https://")) {
            _message.value = "올바른 주소를 입력하세요"
            return
        }
        viewModelScope.launch {
            // The key is saved trimmed even when it is empty, so a blank field overwrites a stored
            // key.
            appPreferences.setAiApiKey(key.trim())
            // Trailing slashes collapse to exactly one, e.g. ".../v1///" becomes ".../v1/", and
            // ".../v1" becomes ".../v1/".
            appPreferences.setAiBaseUrl(u.trimEnd('/') + "/")
            _message.value = "저장되었습니다"
        }
    }
}
