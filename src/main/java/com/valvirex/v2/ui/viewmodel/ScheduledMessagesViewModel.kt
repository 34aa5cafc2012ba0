package com.valvirex.v2.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.ScheduledMessageDao
import com.valvirex.v2.data.local.db.entity.ScheduledMessageEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ScheduledMessagesViewModel @Inject constructor(
    private val scheduledMessageDao: ScheduledMessageDao,
) : ViewModel() {
    val schedules: StateFlow<List<ScheduledMessageEntity>> = scheduledMessageDao.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** The alarm stays set; AlarmReceiver sends only PENDING schedules. */
    fun cancel(id: String) {
        viewModelScope.launch { scheduledMessageDao.updateStatus(id, ScheduledMessageEntity.STATUS_CANCELLED) }
    }

    fun delete(id: String) {
        viewModelScope.launch { scheduledMessageDao.delete(id) }
    }
}
