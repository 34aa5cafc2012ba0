package com.valvirex.v2.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.SpamFilterDao
import com.valvirex.v2.data.local.db.entity.SpamFilterEntity
import com.valvirex.v2.data.local.db.entity.SpamMessageEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.spam.SpamApiService
import com.valvirex.v2.domain.engine.addNumberFilter
import com.valvirex.v2.util.PhoneNumberUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SpamManagementViewModel @Inject constructor(
    private val spamFilterDao: SpamFilterDao,
    private val appPreferences: AppPreferences,
    private val spamApiService: SpamApiService,
) : ViewModel() {
    private val phoneNumberUtil = PhoneNumberUtil()

    val numbers: StateFlow<List<SpamFilterEntity>> = spamFilterDao.observeByType(SpamFilterEntity.TYPE_NUMBER)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val keywords: StateFlow<List<SpamFilterEntity>> = spamFilterDao.observeByType(SpamFilterEntity.TYPE_KEYWORD)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val caught: StateFlow<List<SpamMessageEntity>> = spamFilterDao.observeCaught()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    /** Adds a NUMBER (normalized) or KEYWORD filter; returns false when the entry is empty. */
    fun addFilter(type: String, value: String): Boolean {
        val v = if (type == SpamFilterEntity.TYPE_NUMBER) phoneNumberUtil.normalize(value) else value.trim()
        if (v.isEmpty()) {
            _message.value = "내용을 입력하세요"
            return false
        }
        viewModelScope.launch {
            val added = if (type == SpamFilterEntity.TYPE_NUMBER) addNumberFilter(spamFilterDao, phoneNumberUtil, v)
            else keywords.value.none { it.value == v } && spamFilterDao.insert(SpamFilterEntity(type = type, value = v)) > 0
            _message.value = if (added) "추가되었습니다" else "이미 등록되어 있습니다"
        }
        return true
    }

    fun removeFilter(id: Long) = viewModelScope.launch { spamFilterDao.delete(id) }

    fun removeCaught(id: Long) = viewModelScope.launch { spamFilterDao.deleteCaught(id) }

    /** Reports the number to the server and blocks it here. */
    fun report(number: String): Boolean {
        val n = phoneNumberUtil.normalize(number)
        if (n.isEmpty()) {
            _message.value = "내용을 입력하세요"
            return false
        }
        viewModelScope.launch {
            spamApiService.report(n)
                .onSuccess { addNumberFilter(spamFilterDao, phoneNumberUtil, n); _message.value = "신고되었습니다" }
                .onFailure { _message.value = it.message ?: "신고 실패" }
        }
        return true
    }

    /** Adds the server's spam numbers as NUMBER filters. */
    fun fetchServerList() = viewModelScope.launch {
        spamApiService.fetchSpamNumbers()
            .onSuccess { list -> _message.value = "서버 목록 ${list.count { addNumberFilter(spamFilterDao, phoneNumberUtil, it) }}개 추가" }
            .onFailure { _message.value = it.message ?: "목록을 받지 못했습니다" }
    }
}
