package com.valvirex.v2.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.MessageTemplateDao
import com.valvirex.v2.data.local.db.entity.MessageTemplateEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.domain.ai.AiAssistant
import com.valvirex.v2.domain.engine.TemplateEngine
import com.valvirex.v2.util.SmsSender
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class BulkSendViewModel @Inject constructor(
    private val smsSender: SmsSender,
    private val contactDao: ContactDao,
    private val categoryDao: CategoryDao,
    private val appPreferences: AppPreferences,
    private val messageTemplateDao: MessageTemplateDao,
    private val aiAssistant: AiAssistant,
) : ViewModel() {
    /** Progress of one bulk send: [sent] of [total] tried; [notice] the last result or refusal. */
    data class SendState(
        val sending: Boolean = false,
        val sent: Int = 0,
        val total: Int = 0,
        val success: Int = 0,
        val failed: Int = 0,
        val limitReached: Boolean = false,
        val notice: String? = null,
    )

    private val _message = MutableStateFlow("")
    val message: StateFlow<String> = _message.asStateFlow()
    private val _state = MutableStateFlow(SendState())
    val state: StateFlow<SendState> = _state.asStateFlow()
    private val _drafting = MutableStateFlow(false)
    val drafting: StateFlow<Boolean> = _drafting.asStateFlow()
    val templates: StateFlow<List<MessageTemplateEntity>> =
        messageTemplateDao.observeAll().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun setMessage(text: String) { _message.value = text }
    fun useTemplate(template: MessageTemplateEntity) { _message.value = template.content }

    /**
     * Only one draft runs at a time, and a blank instruction is ignored. On failure the current
     * message is kept and the error goes to the send notice.
     */
    fun draft(instruction: String) {
        if (instruction.isBlank() || _drafting.value) return
        _drafting.value = true
        viewModelScope.launch {
            aiAssistant.draftMessage(instruction)
                .onSuccess { _message.value = it }
                .onFailure { _state.value = _state.value.copy(notice = "AI 작성 실패: ${it.message ?: ""}") }
            // Reached after success and after failure alike, so the draft button is always
            // re-enabled.
            _drafting.value = false
        }
    }

    /** Sends the message to each recipient in turn; stops at the first send refused by the daily limit. */
    fun send(recipients: List<String>) {
        val text = _message.value
        when {
            // A second call while sending is ignored. An empty recipient list or a blank message
            // replaces the state with a refusal notice.
            _state.value.sending -> return
            recipients.isEmpty() -> { _state.value = SendState(notice = "수신자를 선택하세요"); return }
            text.isBlank() -> { _state.value = SendState(notice = "메시지를 입력하세요"); return }
        }
        // The total is known up front. "sent" counts the recipients tried so far, whether or not
        // they succeeded.
        _state.value = SendState(sending = true, total = recipients.size)
        viewModelScope.launch {
            var s = _state.value
            for (phone in recipients) {
                // The placeholders are filled separately for each phone. A thrown exception gives
                // null, and that recipient is counted as failed.
                val result = runCatching { smsSender.sendSms(phone, TemplateEngine().fillFor(text, phone, contactDao)) }.getOrNull()
                // A limit refusal stops the loop without counting that recipient. For example,
                // with 10 recipients and a refusal at the 7th, the state ends with sent 6 of total
                // 10.
                if (result?.limitReached == true) { s = s.copy(limitReached = true); break }
                s = if (result?.success == true) s.copy(sent = s.sent + 1, success = s.success + 1)
                else s.copy(sent = s.sent + 1, failed = s.failed + 1)
                // The state is published after each recipient so the progress updates as the send
                // runs.
                _state.value = s
            }
            val counts = "성공 ${s.success}, 실패 ${s.failed}"
            // The final notice tells a stop at the daily limit apart from a completed run; both
            // report the success and failure counts.
            _state.value = s.copy(
                sending = false,
                notice = if (s.limitReached) "일일 발송 한도에 도달했습니다 ($counts)" else "발송 완료: $counts",
            )
        }
    }
}
