package com.valvirex.v2.domain.engine

import android.content.Context
import android.telephony.SmsManager

/** Sends a message with an image. */
class MmsHelper(private val context: Context) {
    // SmsManager.sendMultimediaMessage needs an encoded PDU file; the plain form sends the text plus the image link as SMS.
    fun send(phone: String, message: String, imageUrl: String): Boolean = sendText(phone, "$message\n$imageUrl")

    /**
     * runCatching turns any exception from SmsManager into false. Success only means the call
     * returned; with null sent intents, delivery is not checked.
     */
    companion object {
        @Suppress("DEPRECATION")
        fun sendText(phone: String, text: String): Boolean = runCatching {
            val sms = SmsManager.getDefault()
            // Longer than 70 characters, which is the single-part limit for UCS-2 text, goes out
            // as a multipart message split by divideMessage.
            if (text.length > 70) sms.sendMultipartTextMessage(phone, null, sms.divideMessage(text), null, null)
            else sms.sendTextMessage(phone, null, text, null, null)
        }.isSuccess
    }
}
