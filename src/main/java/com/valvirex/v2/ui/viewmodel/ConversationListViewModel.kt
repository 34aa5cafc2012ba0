package com.valvirex.v2.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.ConversationDao
import com.valvirex.v2.data.local.db.dao.MessageDao
import com.valvirex.v2.data.local.db.entity.ConversationEntity
import com.valvirex.v2.data.sync.SmsSyncManager
import com.valvirex.v2.domain.engine.SpamEngine
import com.valvirex.v2.util.PhoneNumberUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ConversationListViewModel @Inject constructor(
    private val conversationDao: ConversationDao,
    private val messageDao: MessageDao,
    private val contactDao: ContactDao,
    private val categoryDao: CategoryDao,
    private val smsSyncManager: SmsSyncManager,
    private val spamEngine: SpamEngine,
) : ViewModel() {
    private val phoneUtil = PhoneNumberUtil()

    /** Newest first, with the contact's name where known; threads whose sender the spam filter matches are left out. */
    val conversations: StateFlow<List<ConversationEntity>> =
        combine(conversationDao.observeAll(), contactDao.observeAll(), spamEngine.numberFilters) { list, contacts, _ ->
            val names = contacts.associate { it.phone to it.name }
            list.filterNot { spamEngine.isSpam(it.address) }
                .map { c -> if (c.contactName != null) c else c.copy(contactName = names[phoneUtil.normalize(c.address)]) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Unread messages of the listed threads (spam left out), for the messages tab's badge. */
    val totalUnread: StateFlow<Int> =
        conversations.map { list -> list.sumOf { it.unreadCount } }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    val isRefreshing = MutableStateFlow(false)

    fun refresh() {
        // Only one sync runs at a time. The finally block clears the flag even when the sync
        // throws.
        if (isRefreshing.value) return
        isRefreshing.value = true
        viewModelScope.launch {
            try {
                smsSyncManager.syncAll()
            } finally {
                isRefreshing.value = false
            }
        }
    }
}
