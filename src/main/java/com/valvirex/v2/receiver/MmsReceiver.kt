package com.valvirex.v2.receiver

import android.content.Context
import android.content.Intent
import android.provider.Telephony
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.ConversationDao
import com.valvirex.v2.data.local.db.dao.MessageDao
import com.valvirex.v2.data.local.db.dao.SpamFilterDao
import com.valvirex.v2.util.NotificationUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/** WAP push for an MMS: recorded as an "[MMS]" message from its sender (the content itself is not downloaded). */
@AndroidEntryPoint
class MmsReceiver : Hilt_MmsReceiver() {
    @Inject lateinit var messageDao: MessageDao
    @Inject lateinit var conversationDao: ConversationDao
    @Inject lateinit var contactDao: ContactDao
    @Inject lateinit var spamFilterDao: SpamFilterDao
    @Inject lateinit var notificationUtil: NotificationUtil

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Both the deliver and the received WAP push actions are handled.
        if (intent.action != Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION && intent.action != Telephony.Sms.Intents.WAP_PUSH_RECEIVED_ACTION) return
        // A blank address extra falls back to the PDU's From header, then to "unknown".
        val address = intent.getStringExtra("address")?.takeIf { it.isNotBlank() }
            ?: senderFromPdu(intent.getByteArrayExtra("data")) ?: "unknown"
        // goAsync keeps the receiver alive while the message is stored; finally always finishes
        // it.
        val pending: PendingResult? = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                storeIncoming(context, address, "[MMS]", messageDao, conversationDao, contactDao, spamFilterDao, notificationUtil)
            } finally {
                pending?.finish()
            }
        }
    }

    companion object {
        /** The From header (0x89) of an m-notification-ind: value-length, address-present token 0x80, text up to NUL. */
        fun senderFromPdu(pdu: ByteArray?): String? {
            if (pdu == null) return null
            var i = 0
            // Stopping 3 short of the end keeps i+2 and the first text byte at i+3 inside the
            // array.
            while (i < pdu.size - 3) {
                // pdu[i+1], the value-length, is skipped; the first matching From header wins.
                if (pdu[i] == 0x89.toByte() && pdu[i + 2] == 0x80.toByte()) {
                    val start = i + 3
                    var end = start
                    // Without a NUL the text runs to the end of the array.
                    while (end < pdu.size && pdu[end] != 0.toByte()) end++
                    return String(pdu, start, end - start, Charsets.US_ASCII).substringBefore("/TYPE=").takeIf { it.isNotBlank() }
                }
                i++
            }
            return null
        }
    }
}
