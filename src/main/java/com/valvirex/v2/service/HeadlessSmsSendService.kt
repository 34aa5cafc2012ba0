package com.valvirex.v2.service

import android.content.Intent
import android.os.IBinder
import android.telephony.TelephonyManager
import com.valvirex.v2.util.PhoneNumberUtil
import com.valvirex.v2.util.SmsSender
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

/** "Respond via message" from the incoming-call screen: sends EXTRA_TEXT to the smsto:/sms: recipients. */
@AndroidEntryPoint
class HeadlessSmsSendService : Hilt_HeadlessSmsSendService() {
    @Inject lateinit var smsSender: SmsSender
    @Inject lateinit var phoneNumberUtil: PhoneNumberUtil

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val text = intent?.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString().orEmpty()
        // The query part is dropped, and both ',' and ';' separate recipients. Example:
        // "smsto:111, 222;333?body=x" gives [111, 222, 333].
        val recipients = intent?.data?.schemeSpecificPart.orEmpty().substringBefore('?')
            .split(',', ';').map { it.trim() }.filter { it.isNotEmpty() }
        // A wrong action, blank text or no recipients stops this start at once, with nothing sent.
        if (intent?.action != TelephonyManager.ACTION_RESPOND_VIA_MESSAGE || text.isBlank() || recipients.isEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        scope.launch {
            try {
                for (r in recipients) {
                    // The normalized form is used only if it passes as a valid mobile number;
                    // otherwise the recipient is sent as written. Each recipient gets its own
                    // send.
                    smsSender.sendSms(phoneNumberUtil.normalize(r).takeIf { phoneNumberUtil.isValidMobile(it) } ?: r, text)
                }
            } finally {
                // Runs after every recipient has been tried, or after a send throws.
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }
}
