package com.valvirex.v2.ui.viewmodel

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.Telephony
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.ConversationDao
import com.valvirex.v2.data.local.db.dao.MessageDao
import com.valvirex.v2.data.local.db.entity.ConversationEntity
import com.valvirex.v2.data.local.db.entity.MessageEntity
import com.valvirex.v2.domain.ai.AiAssistant
import com.valvirex.v2.util.FileUploader
import com.valvirex.v2.util.NotificationUtil
import com.valvirex.v2.util.SendResult
import com.valvirex.v2.util.SmsSender
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class MessageDetailViewModel @Inject constructor(
    private val appContext: Context,
    savedStateHandle: SavedStateHandle,
    private val messageDao: MessageDao,
    private val conversationDao: ConversationDao,
    private val contactDao: ContactDao,
    private val notificationUtil: NotificationUtil,
    private val smsSender: SmsSender,
    private val fileUploader: FileUploader,
    private val aiAssistant: AiAssistant,
) : ViewModel() {
    /**
     * 0 means the route gave no thread; open() is then not called from init.
     */
    private val threadId = MutableStateFlow(savedStateHandle.get<Long>("threadId") ?: 0L)

    /**
     * flatMapLatest switches both the messages and the conversation whenever open() changes the
     * id.
     */
    val messages: StateFlow<List<MessageEntity>> = threadId.flatMapLatest { messageDao.observeByThread(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val conversation: StateFlow<ConversationEntity?> = threadId.flatMapLatest { conversationDao.observeByThreadId(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val replyText = MutableStateFlow("")
    val busy = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    init {
        if (threadId.value != 0L) open(threadId.value)
    }

    /** The phone's recipient of a thread the app has no conversation for yet (a contact messaged first). */
    val recipient = MutableStateFlow<String?>(null)

    /** Opening a thread marks it read (in the phone's SMS store too) and clears its notification. */
    fun open(id: Long) {
        // The id is switched first so the message and conversation flows follow at once.
        threadId.value = id
        viewModelScope.launch {
            messageDao.markThreadRead(id)
            conversationDao.markRead(id)
            notificationUtil.cancelMessageNotification(id)
            // Only unread rows of this thread are updated in the phone's SMS store. A failing
            // provider update is ignored; the local marks are already written.
            withContext(Dispatchers.IO) {
                runCatching {
                    appContext.contentResolver.update(Telephony.Sms.CONTENT_URI,
                        ContentValues().apply { put(Telephony.Sms.READ, 1); put(Telephony.Sms.SEEN, 1) },
                        "${Telephony.Sms.THREAD_ID} = ? AND ${Telephony.Sms.READ} = 0", arrayOf(id.toString()))
                }
                // The phone's recipient is looked up only when the app has no conversation row for
                // this thread.
                if (conversationDao.getByThreadId(id) == null) recipient.value = phoneRecipient(id)
            }
        }
    }

    /** The first recipient of the phone's thread [id]: its recipient ids, then that id's canonical address. */
    private fun phoneRecipient(id: Long): String? = runCatching {
        val resolver = appContext.contentResolver
        // The thread's recipient ids come as one space-separated string. Only the first id is
        // used, so a group thread yields a single address.
        val ids = resolver.query(Telephony.Threads.CONTENT_URI.buildUpon().appendQueryParameter("simple", "true").build(),
            arrayOf(Telephony.Threads.RECIPIENT_IDS), "${Telephony.Threads._ID} = ?", arrayOf(id.toString()), null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
        val first = ids?.trim()?.split(' ')?.firstOrNull()?.takeIf { it.isNotEmpty() } ?: return@runCatching null
        // Any failure in either query gives null rather than an exception.
        resolver.query(Uri.parse("content://mms-sms/canonical-address/$first"), arrayOf(Telephony.CanonicalAddressesColumns.ADDRESS), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
    }.getOrNull()

    /**
     * The order is: the loaded conversation, then the stored row (in case the flow has not emitted
     * yet), then the phone's recipient.
     */
    private suspend fun address(): String? =
        conversation.value?.address ?: conversationDao.getByThreadId(threadId.value)?.address ?: recipient.value

    fun send() {
        val text = replyText.value.trim()
        // A blank reply is ignored. attach() still sends with empty text.
        if (text.isEmpty()) return
        sendVia { smsSender.sendSms(it, text) }
    }

    fun attach(uri: Uri) {
        val text = replyText.value.trim()
        // The photo is uploaded first and the message is sent only with the uploaded URL. An
        // upload failure becomes a failed result without any send.
        sendVia { to ->
            fileUploader.upload(uri).fold(
                onSuccess = { url -> smsSender.sendSms(to, text, imageUrl = url) },
                onFailure = { SendResult(false, error = "사진 업로드 실패: ${it.message}") },
            )
        }
    }

    private fun sendVia(block: suspend (String) -> SendResult) {
        // Only one send runs at a time. The reply text is cleared only on success, and the finally
        // block always frees the busy flag.
        if (busy.value) return
        busy.value = true
        error.value = null
        viewModelScope.launch {
            try {
                val to = address()
                // With no known address, the block is never called and the send fails with a
                // message.
                val result = if (to == null) SendResult(false, error = "받는 사람을 알 수 없습니다") else block(to)
                if (result.success) replyText.value = ""
                else error.value = result.error ?: "전송 실패"
            } finally {
                busy.value = false
            }
        }
    }

    fun suggestReply() {
        error.value = null
        viewModelScope.launch {
            // A successful suggestion replaces whatever reply text was typed.
            aiAssistant.suggestReply(threadId.value)
                .onSuccess { replyText.value = it }
                .onFailure { error.value = "AI 추천 실패: ${it.message}" }
        }
    }
}
