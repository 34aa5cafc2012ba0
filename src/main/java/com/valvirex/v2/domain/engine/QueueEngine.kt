package com.valvirex.v2.domain.engine

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Sends queued tasks one at a time in arrival order; each result goes to [onResult] (set by ApprovalManager). */
class QueueEngine(
    private val smsEngine: SmsEngine,
    private val taskDao: TaskDao,
    private val appPreferences: AppPreferences,
) {
    /**
     * Null until set; results are then only written to TaskDao and preferences.
     */
    var onResult: (suspend (taskId: String, status: String) -> Unit)? = null
    /**
     * Only one processQueue loop runs at a time, so concurrent enqueues cannot send the same
     * QUEUED task twice.
     */
    private val mutex = Mutex()

    suspend fun enqueue(task: TaskDao.Task) {
        // Re-enqueueing an existing id resets it to QUEUED but keeps its original place in order.
        taskDao.upsert(task.copy(status = TaskDao.STATUS_QUEUED))
        processQueue()
    }

    suspend fun processQueue() = mutex.withLock {
        while (true) {
            // The loop runs until no QUEUED task is left, so tasks enqueued while it holds the
            // lock go out in the same run.
            val task = taskDao.firstWithStatus(TaskDao.STATUS_QUEUED) ?: break
            val status = if (smsEngine.send(task.phone, task.message, task.imageUrl)) TaskDao.STATUS_SENT else TaskDao.STATUS_FAILED
            // The status must leave QUEUED before the next pass; otherwise firstWithStatus would
            // return this task again and resend it forever.
            taskDao.updateStatus(task.id, status)
            appPreferences.lastReportedTask = task.id
            // A throwing callback must not stop the remaining queue.
            runCatching { onResult?.invoke(task.id, status) }
        }
    }
}
