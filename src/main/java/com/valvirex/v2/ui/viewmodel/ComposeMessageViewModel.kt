package com.valvirex.v2.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.entity.ContactEntity
import com.valvirex.v2.util.SmsSender
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ComposeMessageViewModel @Inject constructor(
    private val contactDao: ContactDao,
    private val smsSender: SmsSender,
) : ViewModel() {
    val recipient = MutableStateFlow("")
    val message = MutableStateFlow("")
    val suggestions = MutableStateFlow<List<ContactEntity>>(emptyList())
    val error = MutableStateFlow<String?>(null)
    val sending = MutableStateFlow(false)

    fun prefill(phone: String) {
        // Prefill never overwrites a recipient the user has already typed.
        if (recipient.value.isEmpty()) recipient.value = phone
    }

    fun setRecipient(value: String) {
        recipient.value = value
        viewModelScope.launch {
            // A blank input clears the suggestions; otherwise at most 5 matches are shown for the
            // trimmed input.
            suggestions.value = if (value.isBlank()) emptyList() else contactDao.search(value.trim()).take(5)
        }
    }

    fun pick(contact: ContactEntity) {
        recipient.value = contact.phone
        suggestions.value = emptyList()
    }

    fun send(onSent: (Long) -> Unit) {
        val to = recipient.value.trim()
        val text = message.value.trim()
        // The error is recomputed on every call, so a valid send clears an earlier validation
        // message.
        error.value = when {
            to.isEmpty() -> "받는 사람을 입력하세요"
            text.isEmpty() -> "메시지를 입력하세요"
            else -> null
        }
        // While a send is running, a second call only refreshes the validation error.
        if (error.value != null || sending.value) return
        sending.value = true
        viewModelScope.launch {
            val result = smsSender.sendSms(to, text)
            sending.value = false
            // onSent receives the thread id. A limit refusal shows its own text ahead of the
            // sender's error.
            if (result.success) onSent(result.threadId)
            else error.value = if (result.limitReached) "일일 발송 한도를 초과했습니다" else result.error ?: "전송 실패"
        }
    }
}
