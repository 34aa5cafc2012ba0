/*
 * Handles an inline reply typed into a message notification: it reads the reply text and address,
 * sends the SMS on a background coroutine, then reposts the thread's notification showing the
 * reply as "나". goAsync keeps the broadcast alive until that work ends.
 */
package com.valvirex.v2.receiver

import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import com.valvirex.v2.util.NotificationUtil
import com.valvirex.v2.util.SmsSender
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotificationReplyReceiver : Hilt_NotificationReplyReceiver() {

    @Inject
    lateinit var notificationUtil: NotificationUtil
    @Inject
    lateinit var smsSender: SmsSender

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's generated base injects the fields here, so this must run before they are used.
        super.onReceive(context, intent)

        // With no RemoteInput result under KEY_REPLY_TEXT, nothing is sent.
        val replyText = RemoteInput.getResultsFromIntent(intent)?.getCharSequence(NotificationUtil.KEY_REPLY_TEXT)?.toString() ?: return
        // A missing threadId falls back to 0.
        val threadId = intent.getLongExtra("threadId", 0L)
        val address = intent.getStringExtra("address") ?: return

        // 실제 SMS 전송
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                smsSender.sendSms(address, replyText)

                // 답장 후 기존 알림 업데이트 (내 메시지 추가 표시)
                notificationUtil.showNewMessageNotification(
                    threadId = threadId,
                    contactName = "나",
                    address = address,
                    messageBody = replyText
                )
            } finally {
                // This runs in finally, so the pending broadcast is released even if sending
                // throws.
                pending.finish()
            }
        }
    }
}
