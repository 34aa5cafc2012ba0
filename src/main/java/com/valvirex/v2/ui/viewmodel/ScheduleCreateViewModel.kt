package com.valvirex.v2.ui.viewmodel

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.ScheduledMessageDao
import com.valvirex.v2.data.local.db.entity.ScheduledMessageEntity
import com.valvirex.v2.domain.ai.AiAssistant
import com.valvirex.v2.receiver.scheduleAlarm
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ScheduleCreateViewModel @Inject constructor(
    private val scheduledMessageDao: ScheduledMessageDao,
    @ApplicationContext private val context: Context,
    private val aiAssistant: AiAssistant,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    var editId: String? = savedStateHandle.get<String>("scheduleId")?.takeIf { it.isNotBlank() }
        private set
    private var createdAt = System.currentTimeMillis()
    private val later = Date(System.currentTimeMillis() + 60 * 60 * 1000L)

    var recipients by mutableStateOf("")
    var message by mutableStateOf("")
    var date by mutableStateOf(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(later))
    var time by mutableStateOf(SimpleDateFormat("HH:mm", Locale.getDefault()).format(later))
    var error by mutableStateOf<String?>(null)
    var saved by mutableStateOf(false)
        private set
    var drafting by mutableStateOf(false)
        private set

    init {
        editId?.let { load(it) }
    }

    /** Fills the form from a stored schedule (edit mode). */
    fun load(id: String) {
        if (id.isBlank()) return
        editId = id
        viewModelScope.launch {
            val s = scheduledMessageDao.getById(id) ?: return@launch
            recipients = s.recipientList.joinToString(", ")
            message = s.content
            date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(s.scheduledTime))
            time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(s.scheduledTime))
            createdAt = s.createdAt
        }
    }

    fun draft() {
        if (drafting) return
        drafting = true
        viewModelScope.launch {
            aiAssistant.draftMessage(message)
                .onSuccess { message = it }
                .onFailure { error = "AI 초안 생성 실패: ${it.message ?: ""}" }
            drafting = false
        }
    }

    /** Validates, stores the schedule and sets its alarm; refusals go to [error]. */
    fun save() {
        val list = recipients.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val at = runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply { isLenient = false }.parse("${date.trim()} ${time.trim()}")!!.time
        }.getOrNull()
        error = when {
            list.isEmpty() -> "받는 사람을 입력하세요"
            message.isBlank() -> "메시지를 입력하세요"
            at == null -> "날짜와 시간 형식이 올바르지 않습니다 (yyyy-MM-dd HH:mm)"
            at <= System.currentTimeMillis() -> "과거 시간은 예약할 수 없습니다"
            else -> null
        }
        if (error != null || at == null) return
        val id = editId ?: UUID.randomUUID().toString()
        viewModelScope.launch {
            scheduledMessageDao.upsert(
                ScheduledMessageEntity(id, list.joinToString(","), message, at, ScheduledMessageEntity.STATUS_PENDING, createdAt)
            )
            scheduleAlarm(context, id, at)
            editId = id
            saved = true
        }
    }
}
