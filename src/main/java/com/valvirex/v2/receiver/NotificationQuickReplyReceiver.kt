package com.valvirex.v2.receiver

import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import com.valvirex.v2.util.NotificationUtil
import com.valvirex.v2.util.SmsSender
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Sends a quick reply: extra "address" and the RemoteInput "reply_text" (or extra "message"). */
@AndroidEntryPoint
class NotificationQuickReplyReceiver : Hilt_NotificationQuickReplyReceiver() {
    @Inject lateinit var smsSender: SmsSender

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // No address means nothing to reply to.
        val address = intent.getStringExtra("address") ?: return
        // Text typed in the notification wins over the "message" extra.
        val text = RemoteInput.getResultsFromIntent(intent)?.getCharSequence(NotificationUtil.KEY_REPLY_TEXT)?.toString()
            ?: intent.getStringExtra("message") ?: return
        // Blank text returns before goAsync, so no pending result is left open.
        if (text.isBlank()) return
        val pending: PendingResult? = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // finally finishes the broadcast even if sending throws.
                smsSender.sendSms(address, text)
            } finally {
                pending?.finish()
            }
        }
    }
}
