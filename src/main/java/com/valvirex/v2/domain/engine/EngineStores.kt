package com.valvirex.v2.domain.engine

import com.valvirex.v2.util.today
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

// The engine's own stores. Their providers get no Context or database, so they live in memory.

/** Every message the engine sent (or tried to send). */
class MessageRepository {
    /**
     * timestamp comes from the caller, not from the time of record().
     */
    data class SentMessage(val phone: String, val message: String, val imageUrl: String?, val success: Boolean, val timestamp: Long)

    /**
     * Writers and readers can be on different threads; all() returns a copy, so later records
     * never appear in a list already handed out.
     */
    private val messages = CopyOnWriteArrayList<SentMessage>()
    fun record(message: SentMessage) { messages += message }
    fun all(): List<SentMessage> = messages.toList()
}

/** The engine's send log. kind: SMS, MMS or LIMIT (refused by the daily limit). */
class SmsLogDao {
    /**
     * timestamp defaults to the clock when the Entry is built, which is normally just before
     * insert.
     */
    data class Entry(val phone: String, val message: String, val kind: String, val success: Boolean, val timestamp: Long = System.currentTimeMillis())

    private val entries = CopyOnWriteArrayList<Entry>()
    fun insert(entry: Entry) { entries += entry }
    fun getAll(): List<Entry> = entries.toList()
}

/** Sends counted per day (yyyy-MM-dd, local time). */
class DailyLimitDao {
    private val counts = ConcurrentHashMap<String, Int>()
    /**
     * A day with no sends yet reads 0.
     */
    fun getCount(date: String): Int = counts[date] ?: 0
    /**
     * merge is atomic: it stores 1 for a new day or adds 1, and returns the new count. Example:
     * the second send of a day returns 2. Int::plus never yields null, so !! holds.
     */
    fun increment(date: String): Int = counts.merge(date, 1, Int::plus)!!
}

/** Tasks the engine knows, in arrival order. */
class TaskDao {
    data class Task(
        val id: String,
        val phone: String,
        val message: String,
        val imageUrl: String? = null,
        val status: String = STATUS_PENDING,
    )

    private val tasks = LinkedHashMap<String, Task>()
    @Synchronized fun upsert(task: Task) { tasks[task.id] = task }
    @Synchronized fun get(id: String): Task? = tasks[id]
    /**
     * An unknown id is ignored; the copy keeps the task's position.
     */
    @Synchronized fun updateStatus(id: String, status: String) { tasks[id]?.let { tasks[id] = it.copy(status = status) } }
    /**
     * Returns the earliest-inserted task with that status, which is what makes the queue first-in,
     * first-out.
     */
    @Synchronized fun firstWithStatus(status: String): Task? = tasks.values.firstOrNull { it.status == status }
    @Synchronized fun getAll(): List<Task> = tasks.values.toList()

    companion object {
        const val STATUS_PENDING = "PENDING"
        const val STATUS_AWAITING_APPROVAL = "AWAITING_APPROVAL"
        const val STATUS_QUEUED = "QUEUED"
        const val STATUS_SENT = "SENT"
        const val STATUS_FAILED = "FAILED"
        const val STATUS_REJECTED = "REJECTED"
    }
}
