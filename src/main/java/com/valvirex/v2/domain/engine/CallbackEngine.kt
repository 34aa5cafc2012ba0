package com.valvirex.v2.domain.engine

import android.content.Context
import android.telephony.TelephonyManager
import com.valvirex.v2.data.local.db.dao.CallbackSettingDao
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.CustomerDao
import com.valvirex.v2.data.local.db.dao.MessageTemplateDao
import com.valvirex.v2.data.local.db.dao.SmsLogDao
import com.valvirex.v2.data.local.db.entity.CallbackSettingEntity
import com.valvirex.v2.data.local.db.entity.SmsLogEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.util.PhoneNumberUtil
import com.valvirex.v2.util.SmsSender
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/** Sends the call-back message once when a call ends (IDLE after RINGING/OFFHOOK). */
@Singleton
class CallbackEngine @Inject constructor(
    @ApplicationContext private val context: Context,
    private val smsEngine: SmsEngine,
    private val smsSender: SmsSender,
    private val templateEngine: TemplateEngine,
    private val callbackSettingDao: CallbackSettingDao,
    private val categoryDao: CategoryDao,
    private val contactDao: ContactDao,
    private val customerDao: CustomerDao,
    private val messageTemplateDao: MessageTemplateDao,
    private val smsLogDao: SmsLogDao,
    private val appPreferences: AppPreferences,
    private val phoneNumberUtil: PhoneNumberUtil,
) {
    private var inCall = false
    private var callSeq = 0
    private var callNumber: String? = null
    private var lastHandledKey: String? = null

    /** Returns true when a call-back message was sent. */
    suspend fun onCallStateChanged(state: String, number: String?): Boolean {
        // Duplicate call ends are dropped before the enabled check, so a call that ends while
        // call-back is off still counts as handled.
        val ended = track(state, number) ?: return false
        if (!appPreferences.callbackEnabled.first()) return false
        val phone = phoneNumberUtil.normalize(ended)
        if (!phoneNumberUtil.isValidMobile(phone)) return false
        val text = messageFor(phone, ended)?.takeIf { it.isNotBlank() } ?: return false
        val filled = templateEngine.fillFor(text, ended, contactDao, customerDao.getByPhone(phone)?.name?.takeIf { it.isNotBlank() })
        // A thrown send counts as a failure; the attempt is logged either way.
        val ok = runCatching { smsSender.sendSms(phone, filled).success }.getOrDefault(false)
        smsLogDao.insert(SmsLogEntity(phone = phone, message = filled, kind = KIND, success = ok))
        return ok
    }

    /** State tracking; on the end of a call not handled yet, returns the caller's number. */
    @Synchronized
    private fun track(state: String, number: String?): String? {
        when (state) {
            TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK -> {
                // RINGING then OFFHOOK is one call: only the first of them raises callSeq and
                // clears the previous caller's number.
                if (!inCall) { inCall = true; callSeq++; callNumber = null }
                if (!number.isNullOrBlank()) callNumber = number
            }
            TelephonyManager.EXTRA_STATE_IDLE -> {
                // IDLE before any call has been seen in this process is ignored.
                if (callSeq == 0) return null
                inCall = false
                val n = number?.takeIf { it.isNotBlank() } ?: callNumber ?: return null
                // Repeated IDLE broadcasts for one call give the same key, for example
                // "2|<normalized number>", and are dropped.
                val key = "$callSeq|${phoneNumberUtil.normalize(n)}"
                if (key == lastHandledKey) return null
                lastHandledKey = key
                return n
            }
        }
        return null
    }

    private suspend fun messageFor(phone: String, raw: String): String? {
        // Tries the raw number when the normalized one matches no category.
        val categories = categoryDao.getCategoriesForPhone(phone).ifEmpty { categoryDao.getCategoriesForPhone(raw) }
        // The first enabled setting in category order wins; category 0 is the fallback.
        val setting: CallbackSettingEntity = categories.firstNotNullOfOrNull { c ->
            callbackSettingDao.getForCategory(c.id)?.takeIf { it.enabled }
        } ?: callbackSettingDao.getForCategory(0)?.takeIf { it.enabled } ?: return null
        // A template id whose template is not found falls back to the setting's own message.
        return setting.templateId?.let { messageTemplateDao.getById(it)?.content } ?: setting.message
    }

    companion object {
        const val KIND = "CALLBACK"
    }
}
