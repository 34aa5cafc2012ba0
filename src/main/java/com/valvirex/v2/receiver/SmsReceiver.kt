package com.valvirex.v2.receiver

import android.content.Context
import android.content.Intent
import android.provider.Telephony
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.ConversationDao
import com.valvirex.v2.data.local.db.dao.MessageDao
import com.valvirex.v2.data.local.db.dao.SpamFilterDao
import com.valvirex.v2.data.local.db.entity.ConversationEntity
import com.valvirex.v2.data.local.db.entity.MessageEntity
import com.valvirex.v2.data.local.db.entity.SpamMessageEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.domain.ai.AiAssistant
import com.valvirex.v2.service.SmsSendService
import com.valvirex.v2.util.NotificationUtil
import com.valvirex.v2.util.PhoneNumberUtil
import com.valvirex.v2.util.resolveThreadId
import com.valvirex.v2.util.systemId
import com.valvirex.v2.util.writeToProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Stores one incoming message: a spam-filter match goes to the caught list only; anything else is
 * saved unread (in the phone's SMS store too), its conversation gets unread + 1, and a notification is shown. Returns the thread id, or null for spam.
 */
internal suspend fun storeIncoming(
    context: Context, address: String, body: String,
    messageDao: MessageDao, conversationDao: ConversationDao, contactDao: ContactDao,
    spamFilterDao: SpamFilterDao, notificationUtil: NotificationUtil?,
): Long? {
    // One timestamp is shared by the caught entry, the provider row, the local message and the
    // conversation, so they all sort together.
    val now = System.currentTimeMillis()
    val norm = PhoneNumberUtil().normalize(address)
    // The sender is matched both normalized and as received, so a filter stored in either form
    // catches it. A keyword found in the body also counts.
    if (spamFilterDao.countNumber(norm) > 0 || spamFilterDao.countNumber(address) > 0 || spamFilterDao.countKeywordIn(body) > 0) {
        spamFilterDao.insertCaught(SpamMessageEntity(address = address, body = body, date = now))
        return null
    }
    // The thread id comes first because the provider row, the message and the conversation are all
    // keyed by it.
    val threadId = resolveThreadId(context, address, conversationDao)
    val systemId = writeToProvider(context, threadId, address, body, now, Telephony.Sms.MESSAGE_TYPE_INBOX).systemId()
    messageDao.insert(MessageEntity(threadId = threadId, address = address, body = body, date = now, type = MessageEntity.TYPE_RECEIVED, read = false, systemId = systemId))
    // Read before the upsert so the unread count, the stored address and the name carry over. A
    // new thread starts at 0 + 1 = 1.
    val existing = conversationDao.getByThreadId(threadId)
    // A contact name wins over the name already on the conversation. With neither, the
    // notification falls back to the raw address.
    val name = contactDao.getByPhone(norm)?.name ?: existing?.contactName
    conversationDao.upsert(
        ConversationEntity(threadId, existing?.address ?: address, name, body, now, (existing?.unreadCount ?: 0) + 1)
    )
    notificationUtil?.showNewMessageNotification(threadId = threadId, contactName = name ?: address, address = address, messageBody = body)
    return threadId
}

@AndroidEntryPoint
class SmsReceiver : Hilt_SmsReceiver() {
    @Inject lateinit var messageDao: MessageDao
    @Inject lateinit var conversationDao: ConversationDao
    @Inject lateinit var contactDao: ContactDao
    @Inject lateinit var spamFilterDao: SpamFilterDao
    @Inject lateinit var notificationUtil: NotificationUtil
    @Inject lateinit var aiAssistant: AiAssistant
    @Inject lateinit var dataStore: DataStore<Preferences>

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Both the default-app delivery broadcast and the general received broadcast are handled.
        // Any other action is ignored.
        if (intent.action != Telephony.Sms.Intents.SMS_DELIVER_ACTION && intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        // If the PDUs cannot be read, this is treated like an empty message set, and nothing is
        // stored.
        val parts = runCatching { Telephony.Sms.Intents.getMessagesFromIntent(intent) }.getOrNull()
            ?.filterNotNull().orEmpty()
        if (parts.isEmpty()) return
        // A long SMS arrives in several parts; they are joined per sender.
        val messages = parts.groupBy { it.originatingAddress ?: it.displayOriginatingAddress ?: "" }
            .mapValues { (_, list) -> list.joinToString("") { it.messageBody ?: "" } }
        // goAsync keeps the broadcast alive while the database and provider work runs on IO.
        // finish must run on every path, including exceptions, which is why it sits in the
        // finally.
        val pending: PendingResult? = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                for ((address, body) in messages) {
                    storeIncoming(context, address, body, messageDao, conversationDao, contactDao, spamFilterDao,
                        notificationUtil.takeIf { dataStore.data.first()[AppPreferences.NOTIFICATIONS_ENABLED] != false }) ?: continue
                    // Auto-reply runs only when the setting is explicitly true, so an unset key
                    // means no reply.
                    if (dataStore.data.first()[AppPreferences.AUTO_REPLY_ENABLED] == true) {
                        // A failed or null AI reply skips only this sender. The other senders in
                        // the same broadcast are still processed.
                        val reply = runCatching { aiAssistant.autoReply(address, body) }.getOrNull() ?: continue
                        context.startService(
                            Intent(context, SmsSendService::class.java)
                                .putExtra(SmsSendService.EXTRA_ADDRESS, address)
                                .putExtra(SmsSendService.EXTRA_MESSAGE, reply)
                        )
                    }
                }
            } finally {
                pending?.finish()
            }
        }
    }
}
