package com.valvirex.v2.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.ScheduledMessageDao
import com.valvirex.v2.data.local.db.entity.ScheduledMessageEntity
import com.valvirex.v2.domain.engine.TemplateEngine
import com.valvirex.v2.util.SmsSender
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Sets (or replaces: same id, same request code) the exact alarm that sends schedule [id] at [time]. */
fun scheduleAlarm(context: Context, id: String, time: Long) {
    // Without an AlarmManager nothing is scheduled, silently.
    val am = context.getSystemService(AlarmManager::class.java) ?: return
    // The same id gives the same PendingIntent, so setting it again replaces the earlier alarm
    // instead of adding one.
    val pi = alarmPendingIntent(context, id)
    // Before Android 12 exact alarms need no grant; from then on, canScheduleExactAlarms decides,
    // else an inexact alarm is used.
    val exact = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms()
    // The grant can be revoked between the check and the call; the SecurityException then falls
    // back to an inexact alarm.
    try {
        // AllowWhileIdle lets the alarm fire in Doze.
        if (exact) am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pi)
        else am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pi)
    } catch (e: SecurityException) {
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pi)
    }
}

/**
 * FLAG_UPDATE_CURRENT puts the id extra into an existing PendingIntent; FLAG_IMMUTABLE is required
 * from Android 12.
 */
fun alarmPendingIntent(context: Context, id: String): PendingIntent = PendingIntent.getBroadcast(
    context, id.hashCode(),
    Intent(context, AlarmReceiver::class.java).putExtra(AlarmReceiver.EXTRA_SCHEDULE_ID, id),
    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
)

@AndroidEntryPoint
class AlarmReceiver : Hilt_AlarmReceiver() {
    @Inject lateinit var scheduledMessageDao: ScheduledMessageDao
    @Inject lateinit var smsSender: SmsSender
    @Inject lateinit var contactDao: ContactDao

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // goAsync keeps the broadcast alive past onReceive; finish must run exactly once, so it
        // sits in finally.
        val pending: PendingResult? = goAsync()
        // The application context outlives this receiver call.
        val app = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // ACTION_RESCHEDULE_ALL comes from BootReceiver; any other intent is treated as
                // one schedule's alarm.
                if (intent.action == ACTION_RESCHEDULE_ALL) rescheduleAll(app)
                else intent.getStringExtra(EXTRA_SCHEDULE_ID)?.let { send(it) }
            } finally {
                pending?.finish()
            }
        }
    }

    /** After a reboot: alarms of pending schedules again; those already due are sent now. */
    private suspend fun rescheduleAll(context: Context) {
        // One cutoff for the whole pass: due or overdue schedules are sent now, later ones get a
        // new alarm.
        val now = System.currentTimeMillis()
        for (s in scheduledMessageDao.getByStatus(ScheduledMessageEntity.STATUS_PENDING)) {
            if (s.scheduledTime <= now) send(s.id) else scheduleAlarm(context, s.id, s.scheduledTime)
        }
    }

    private suspend fun send(id: String) {
        // An unknown id or one no longer PENDING does nothing, so a repeated alarm never resends.
        val s = scheduledMessageDao.getById(id) ?: return
        if (s.status != ScheduledMessageEntity.STATUS_PENDING) return
        // An empty recipient list ends as FAILED.
        var ok = s.recipientList.isNotEmpty()
        for (phone in s.recipientList) {
            // An exception for one recipient counts as a failure and the rest are still sent; each
            // gets its own filled text.
            val result = runCatching { smsSender.sendSms(phone, TemplateEngine().fillFor(s.content, phone, contactDao)) }.getOrNull()
            if (result?.success != true) ok = false
        }
        // One failed recipient marks the whole schedule FAILED, though the others were sent.
        scheduledMessageDao.updateStatus(id, if (ok) ScheduledMessageEntity.STATUS_SENT else ScheduledMessageEntity.STATUS_FAILED)
    }

    companion object {
        const val EXTRA_SCHEDULE_ID = "scheduleId"
        const val ACTION_RESCHEDULE_ALL = "com.valvirex.v2.action.RESCHEDULE_ALL"
    }
}
