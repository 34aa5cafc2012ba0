package com.valvirex.v2.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import com.valvirex.v2.R
import com.valvirex.v2.app.MainActivity
import com.valvirex.v2.receiver.NotificationQuickReplyReceiver
import com.valvirex.v2.receiver.NotificationReplyReceiver

class NotificationUtil(private val context: Context) {
    private val manager: NotificationManager get() = context.getSystemService(NotificationManager::class.java)!!

    fun createChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        listOf(
            Triple(CHANNEL_MESSAGES, R.string.notif_messages, NotificationManager.IMPORTANCE_HIGH),
            Triple(CHANNEL_SEND_RESULT, R.string.notif_send_result, NotificationManager.IMPORTANCE_DEFAULT),
            Triple(CHANNEL_SERVICE, R.string.notif_service, NotificationManager.IMPORTANCE_LOW),
            Triple(CHANNEL_CALLBACK, R.string.notif_callback, NotificationManager.IMPORTANCE_DEFAULT),
            Triple(CHANNEL_APPROVAL, R.string.notif_sms_approval, NotificationManager.IMPORTANCE_HIGH),
        ).forEach { (id, name, importance) ->
            manager.createNotificationChannel(NotificationChannel(id, context.getString(name), importance))
        }
    }

    fun showNewMessageNotification(threadId: Long, contactName: String, address: String, messageBody: String) {
        createChannels()
        val open = Intent(context, MainActivity::class.java)
            .putExtra("threadId", threadId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val contentIntent = PendingIntent.getActivity(
            context, threadId.toInt(), open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val replyIntent = Intent(context, NotificationReplyReceiver::class.java)
            .putExtra("threadId", threadId)
            .putExtra("address", address)
        val replyPending = PendingIntent.getBroadcast(
            context, threadId.toInt(), replyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val replyLabel = context.getString(R.string.action_reply)
        val action = NotificationCompat.Action.Builder(R.drawable.ic_notification, replyLabel, replyPending)
            .addRemoteInput(RemoteInput.Builder(KEY_REPLY_TEXT).setLabel(replyLabel).build())
            .build()
        val notification = NotificationCompat.Builder(context, CHANNEL_MESSAGES)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(contactName.ifEmpty { address })
            .setContentText(messageBody)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .addAction(action)
            .build()
        notify(threadId.toInt(), notification)
    }

    fun cancelMessageNotification(threadId: Long) {
        manager.cancel(threadId.toInt())
    }

    /** A failed send of [message] offers a retry through the quick-reply receiver. */
    fun showSendResult(address: String, success: Boolean, message: String? = null) {
        createChannels()
        val id = SEND_RESULT_ID_BASE + (address.hashCode() and 0xFFFF)
        val builder = NotificationCompat.Builder(context, CHANNEL_SEND_RESULT)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(if (success) R.string.msg_sent else R.string.msg_failed))
            .setContentText(address)
            .setAutoCancel(true)
        if (!success && message != null) {
            val retry = Intent(context, NotificationQuickReplyReceiver::class.java)
                .putExtra("address", address).putExtra("message", message)
            val pending = PendingIntent.getBroadcast(context, id, retry, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder.addAction(0, context.getString(R.string.action_retry), pending)
        }
        notify(id, builder.build())
    }

    fun foregroundNotification(channelId: String, text: String): Notification {
        createChannels()
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    fun notify(id: Int, notification: Notification) {
        try {
            manager.notify(id, notification)
        } catch (_: SecurityException) {
            // POST_NOTIFICATIONS not granted: nothing is shown.
        }
    }

    companion object {
        const val CHANNEL_MESSAGES = "messages"
        const val CHANNEL_SEND_RESULT = "send_result"
        const val CHANNEL_SERVICE = "service"
        const val CHANNEL_CALLBACK = "callback"
        const val CHANNEL_APPROVAL = "sms_approval"
        const val KEY_REPLY_TEXT = "reply_text"
        private const val SEND_RESULT_ID_BASE = 0x40000000
    }
}
