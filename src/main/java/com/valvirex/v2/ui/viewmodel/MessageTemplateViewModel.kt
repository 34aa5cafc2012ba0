package com.valvirex.v2.ui.viewmodel

import com.valvirex.v2.util.today
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.MessageTemplateDao
import com.valvirex.v2.data.local.db.entity.MessageTemplateEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.TokenManager
import com.valvirex.v2.domain.engine.TemplateEngine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class MessageTemplateViewModel @Inject constructor(
    private val appContext: Context,
    private val messageTemplateDao: MessageTemplateDao,
    private val templateEngine: TemplateEngine,
    private val appPreferences: AppPreferences,
    private val tokenManager: TokenManager,
) : ViewModel() {
    val templates: StateFlow<List<MessageTemplateEntity>> =
        messageTemplateDao.observeAll().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** null id = a new template: [onLoaded] gets null, as for an id that is not stored. */
    fun load(id: Long?, onLoaded: (MessageTemplateEntity?) -> Unit) {
        viewModelScope.launch { onLoaded(id?.let { messageTemplateDao.getById(it) }) }
    }

    /** Stores the template (created when [id] is null or not stored yet); refuses an empty title or content. */
    fun save(id: Long?, title: String, content: String, onDone: (String?) -> Unit) {
        if (title.isBlank() || content.isBlank()) return onDone("제목과 내용을 입력하세요")
        viewModelScope.launch {
            messageTemplateDao.upsert(MessageTemplateEntity(id = id ?: 0, title = title.trim(), content = content))
            onDone(null)
        }
    }

    fun delete(id: Long) {
        viewModelScope.launch { messageTemplateDao.delete(id) }
    }

    /** The content with sample values for {name}, {phone} and {date}. */
    fun preview(content: String): String = templateEngine.fill(
        content,
        mapOf("name" to "홍길동", "phone" to "010-1234-5678", "date" to today()),
    )
}
