package com.valvirex.v2.data.local.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One SMS/MMS thread; threadId is the phone's Telephony thread id when it has one. */
@Entity(tableName = "conversations")
data class ConversationEntity(
    @PrimaryKey val threadId: Long,
    val address: String,
    val contactName: String? = null,
    val snippet: String = "",
    val date: Long = 0,
    val unreadCount: Int = 0,
)

/** type: 1 received, 2 sent (as Telephony's MESSAGE_TYPE_INBOX/MESSAGE_TYPE_SENT); status: 0 done, 32 sending, 64 failed. */
@Entity(
    tableName = "messages",
    indices = [Index("threadId"), Index(value = ["systemId"], unique = true)]
)
/**
 * systemId is unique, so each phone message is stored once, while SQLite lets any number of rows
 * keep a null systemId.
 */
data class MessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val threadId: Long,
    val address: String,
    val body: String,
    val date: Long,
    val type: Int,
    val status: Int = 0,
    val read: Boolean = false,
    val imageUri: String? = null,
    val systemId: Long? = null,
) {
    /**
     * Any type other than TYPE_SENT, unknown values included, counts as not sent.
     */
    val isSent: Boolean get() = type == TYPE_SENT

    /**
     * These values are stored in the status column and are what MessageDao.updateStatus takes.
     */
    companion object {
        const val TYPE_RECEIVED = 1
        const val TYPE_SENT = 2
        const val STATUS_NONE = 0
        const val STATUS_SENDING = 32
        const val STATUS_FAILED = 64
    }
}

/**
 * phone is unique, and ContactDao.upsert replaces on it.
 */
@Entity(tableName = "contacts", indices = [Index(value = ["phone"], unique = true)])
data class ContactEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val phone: String,
)

/**
 * There are no foreign keys, so deleting a category leaves its links until CategoryDao removes
 * them.
 */
@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val color: Long = 0xFF0381FE,
)

/** Links a phone number (contact or customer) to a category. */
@Entity(tableName = "contact_categories", primaryKeys = ["phone", "categoryId"], indices = [Index("categoryId")])
data class ContactCategoryCrossRef(
    val phone: String,
    val categoryId: Long,
)

/**
 * One customer per exact phone string.
 */
@Entity(tableName = "customers")
data class CustomerEntity(
    @PrimaryKey val phone: String,
    val name: String = "",
    val memo: String = "",
    val updatedAt: Long = System.currentTimeMillis(),
)

/**
 * updatedAt takes its default when the object is built, and copy() keeps the old value unless a
 * new one is passed.
 */
@Entity(tableName = "message_templates")
data class MessageTemplateEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val content: String,
    val updatedAt: Long = System.currentTimeMillis(),
)

/** recipients: phone numbers separated by commas. status: PENDING, SENT, FAILED, CANCELLED. */
@Entity(tableName = "scheduled_messages")
data class ScheduledMessageEntity(
    @PrimaryKey val id: String,
    val recipients: String,
    val content: String,
    val scheduledTime: Long,
    val status: String = STATUS_PENDING,
    val createdAt: Long = System.currentTimeMillis(),
) {
    /**
     * Splits on commas, trims, and drops blanks: " 123, ,456," gives [123, 456].
     */
    val recipientList: List<String> get() = recipients.split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * These are stored as text, so renaming a constant leaves rows already saved with the old
     * string.
     */
    companion object {
        const val STATUS_PENDING = "PENDING"
        const val STATUS_SENT = "SENT"
        const val STATUS_FAILED = "FAILED"
        const val STATUS_CANCELLED = "CANCELLED"
    }
}

/** categoryId 0 is the default message for callers without a category setting. */
@Entity(tableName = "callback_settings")
data class CallbackSettingEntity(
    @PrimaryKey val categoryId: Long,
    val message: String = "",
    val templateId: Long? = null,
    val enabled: Boolean = true,
)

/**
 * synced stays false until SmsLogDao.markSynced sets it.
 */
@Entity(tableName = "sms_log")
data class SmsLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val phone: String,
    val message: String,
    val kind: String,
    val success: Boolean,
    val timestamp: Long = System.currentTimeMillis(),
    val synced: Boolean = false,
)

/** type: NUMBER or KEYWORD. */
@Entity(tableName = "spam_filters", indices = [Index(value = ["type", "value"], unique = true)])
data class SpamFilterEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: String,
    val value: String,
    val createdAt: Long = System.currentTimeMillis(),
) {
    /**
     * SpamFilterDao's queries test for these exact strings, so renaming one stops those matches.
     */
    companion object {
        const val TYPE_NUMBER = "NUMBER"
        const val TYPE_KEYWORD = "KEYWORD"
    }
}

/** A message that a spam filter caught; kept out of the inbox. */
@Entity(tableName = "spam_messages")
data class SpamMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val address: String,
    val body: String,
    val date: Long,
)

/** One AI call; date is yyyy-MM-dd. */
@Entity(tableName = "ai_usage", indices = [Index("date")])
data class AiUsageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val date: String,
    val feature: String,
    val tokens: Int,
    val timestamp: Long = System.currentTimeMillis(),
)

/** A send task from the server. status: PENDING, SENT, FAILED, REJECTED. */
@Entity(tableName = "tasks")
data class TaskEntity(
    @PrimaryKey val id: String,
    val phone: String,
    val message: String,
    val imageUrl: String? = null,
    val scheduledTime: Long? = null,
    val status: String = "PENDING",
    val createdAt: Long = System.currentTimeMillis(),
)

/** Messages sent on one day (yyyy-MM-dd). */
@Entity(tableName = "daily_limit")
data class DailyLimitEntity(
    @PrimaryKey val date: String,
    val count: Int,
)
