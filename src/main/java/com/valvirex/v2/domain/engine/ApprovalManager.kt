package com.valvirex.v2.domain.engine

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.valvirex.v2.R
import com.valvirex.v2.receiver.ApprovalActionReceiver
import com.valvirex.v2.util.NotificationUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Server tasks: asks the user first when approval is on, then hands them to the QueueEngine; reports every result. */
@Singleton
class ApprovalManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val smsEngine: SmsEngine,
    private val queueEngine: QueueEngine,
    private val taskDao: TaskDao,
    val preferences: AppPreferences,
) {
    /** Reports a result (SENT/FAILED/REJECTED) to the server; set by ValviRexFcmService, which has the API. */
    var resultReporter: (suspend (taskId: String, status: String) -> Unit)? = null

    /**
     * Queue results go through the same report path as rejections, so the reporter sees every
     * outcome.
     */
    init {
        queueEngine.onResult = { id, status -> report(id, status) }
    }

    suspend fun onTaskReceived(taskId: String, phone: String, message: String, imageUrl: String?, approvalRequired: Boolean) {
        val task = TaskDao.Task(taskId, phone, message, imageUrl,
            if (approvalRequired) TaskDao.STATUS_AWAITING_APPROVAL else TaskDao.STATUS_QUEUED)
        // Stored before notifying or queueing, so approve and reject can find the task by its id.
        taskDao.upsert(task)
        if (approvalRequired) showApprovalNotification(task) else queueEngine.enqueue(task)
    }

    suspend fun approve(taskId: String) {
        // Only acts on tasks still awaiting approval, so a repeated tap or an unknown id does
        // nothing.
        val task = taskDao.get(taskId)?.takeIf { it.status == TaskDao.STATUS_AWAITING_APPROVAL } ?: return
        cancelNotification(taskId)
        queueEngine.enqueue(task)
    }

    suspend fun reject(taskId: String) {
        val task = taskDao.get(taskId)?.takeIf { it.status == TaskDao.STATUS_AWAITING_APPROVAL } ?: return
        cancelNotification(taskId)
        taskDao.updateStatus(task.id, TaskDao.STATUS_REJECTED)
        preferences.lastReportedTask = task.id
        report(task.id, TaskDao.STATUS_REJECTED)
    }

    private suspend fun report(taskId: String, status: String) {
        // Failures of the reporter are swallowed; with no reporter set, the result is dropped.
        runCatching { resultReporter?.invoke(taskId, status) }
    }

    private val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun showApprovalNotification(task: TaskDao.Task) {
        val nm = notificationManager
        // An existing channel is left alone, so user changes to its importance stay.
        if (nm.getNotificationChannel(NotificationUtil.CHANNEL_APPROVAL) == null) {
            nm.createNotificationChannel(NotificationChannel(NotificationUtil.CHANNEL_APPROVAL,
                context.getString(R.string.notif_sms_approval), NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(context, NotificationUtil.CHANNEL_APPROVAL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.notif_sms_approval))
            .setContentText("${task.phone}: ${task.message}")
            .setStyle(NotificationCompat.BigTextStyle().bigText("${task.phone}\n${task.message}"))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .addAction(0, context.getString(R.string.action_approve), actionIntent(task.id, ApprovalActionReceiver.ACTION_APPROVE, 0))
            .addAction(0, context.getString(R.string.action_reject), actionIntent(task.id, ApprovalActionReceiver.ACTION_REJECT, 1))
            .build()
        nm.notify(notificationId(task.id), notification)
    }

    private fun actionIntent(taskId: String, action: String, offset: Int): PendingIntent {
        val intent = Intent(context, ApprovalActionReceiver::class.java).setAction(action)
            .putExtra(ApprovalActionReceiver.EXTRA_TASK_ID, taskId)
        // Approve uses 2n and reject 2n+1, so the two actions never share a PendingIntent.
        return PendingIntent.getBroadcast(context, notificationId(taskId) * 2 + offset, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun cancelNotification(taskId: String) = notificationManager.cancel(notificationId(taskId))

    companion object {
        // Clearing the top two bits and setting 0x10000 gives a value from 65536 to 1073741823, so
        // doubling it and adding one still fits in an Int. A hash of 5 gives 65541.
        fun notificationId(taskId: String): Int = (taskId.hashCode() and 0x3fffffff) or 0x10000
    }
}
