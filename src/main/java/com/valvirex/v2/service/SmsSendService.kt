package com.valvirex.v2.service

import android.content.Intent
import android.os.IBinder
import com.valvirex.v2.util.NotificationUtil
import com.valvirex.v2.util.PhoneNumberUtil
import com.valvirex.v2.util.SmsSender
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Sends one SMS from EXTRA_ADDRESS / EXTRA_MESSAGE (e.g. an AI auto-reply) and shows the result. */
@AndroidEntryPoint
class SmsSendService : Hilt_SmsSendService() {
    @Inject lateinit var smsSender: SmsSender
    @Inject lateinit var phoneNumberUtil: PhoneNumberUtil
    @Inject lateinit var notificationUtil: NotificationUtil

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The address is trimmed but the message is not, so its spacing is sent as written.
        val address = intent?.getStringExtra(EXTRA_ADDRESS)?.trim().orEmpty()
        val message = intent?.getStringExtra(EXTRA_MESSAGE).orEmpty()
        // With no address or a blank message there is nothing to send, so this start stops right
        // away.
        if (address.isEmpty() || message.isBlank()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        scope.launch {
            try {
                // Falls back to the trimmed address when the normalized form is not a valid mobile
                // number.
                val to = phoneNumberUtil.normalize(address).takeIf { phoneNumberUtil.isValidMobile(it) } ?: address
                val result = smsSender.sendSms(to, message)
                // The result notification names the number actually used for the send, not the raw
                // extra.
                notificationUtil.showSendResult(to, result.success, message)
            } finally {
                // In the finally so the service stops even if sending or the notification throws.
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    companion object {
        const val EXTRA_ADDRESS = "address"
        const val EXTRA_MESSAGE = "message"
    }
}
