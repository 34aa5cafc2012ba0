package com.valvirex.v2.domain.engine

import com.valvirex.v2.util.today
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Sends server tasks (SMS, or MMS through MmsHelper) within the engine's daily limit, logging each attempt. */
class SmsEngine(
    private val context: Context,
    private val messageRepository: MessageRepository,
    private val smsLogDao: SmsLogDao,
    private val dailyLimitDao: DailyLimitDao,
    private val appPreferences: AppPreferences,
    private val mmsHelper: MmsHelper,
) {
    /**
     * Checking and incrementing the count under one lock keeps two concurrent sends from both
     * taking the last slot.
     */
    private val limitLock = Mutex()

    suspend fun send(phone: String, message: String, imageUrl: String? = null): Boolean = withContext(Dispatchers.IO) {
        val today = today()
        // Example: a limit of 100 with 99 sent today allows this send and makes the count 100; the
        // next is refused. A refused send is not counted, and a limit of 0 or less refuses all.
        val allowed = limitLock.withLock {
            (dailyLimitDao.getCount(today) < appPreferences.dailyLimit).also { if (it) dailyLimitDao.increment(today) }
        }
        // A blank imageUrl counts as plain SMS.
        val kind = if (!allowed) "LIMIT" else if (imageUrl.isNullOrBlank()) "SMS" else "MMS"
        // && skips sending when refused. !! holds because MMS is chosen only for a non-blank
        // imageUrl. A failed send still used up its slot.
        val ok = allowed && if (kind == "MMS") mmsHelper.send(phone, message, imageUrl!!) else MmsHelper.sendText(phone, message)
        // Every attempt is logged, refused ones as LIMIT with success false.
        smsLogDao.insert(SmsLogDao.Entry(phone, message, kind, ok))
        messageRepository.record(MessageRepository.SentMessage(phone, message, imageUrl, ok, System.currentTimeMillis()))
        ok
    }
}
