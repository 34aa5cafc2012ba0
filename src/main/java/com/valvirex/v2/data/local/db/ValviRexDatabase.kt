package com.valvirex.v2.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.valvirex.v2.data.local.db.dao.AiUsageDao
import com.valvirex.v2.data.local.db.dao.CallbackSettingDao
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.ConversationDao
import com.valvirex.v2.data.local.db.dao.CustomerDao
import com.valvirex.v2.data.local.db.dao.DailyLimitDao
import com.valvirex.v2.data.local.db.dao.MessageDao
import com.valvirex.v2.data.local.db.dao.MessageTemplateDao
import com.valvirex.v2.data.local.db.dao.ScheduledMessageDao
import com.valvirex.v2.data.local.db.dao.SmsLogDao
import com.valvirex.v2.data.local.db.dao.SpamFilterDao
import com.valvirex.v2.data.local.db.dao.TaskDao
import com.valvirex.v2.data.local.db.entity.AiUsageEntity
import com.valvirex.v2.data.local.db.entity.CallbackSettingEntity
import com.valvirex.v2.data.local.db.entity.CategoryEntity
import com.valvirex.v2.data.local.db.entity.ContactCategoryCrossRef
import com.valvirex.v2.data.local.db.entity.ContactEntity
import com.valvirex.v2.data.local.db.entity.ConversationEntity
import com.valvirex.v2.data.local.db.entity.CustomerEntity
import com.valvirex.v2.data.local.db.entity.DailyLimitEntity
import com.valvirex.v2.data.local.db.entity.MessageEntity
import com.valvirex.v2.data.local.db.entity.MessageTemplateEntity
import com.valvirex.v2.data.local.db.entity.ScheduledMessageEntity
import com.valvirex.v2.data.local.db.entity.SmsLogEntity
import com.valvirex.v2.data.local.db.entity.SpamFilterEntity
import com.valvirex.v2.data.local.db.entity.SpamMessageEntity
import com.valvirex.v2.data.local.db.entity.TaskEntity

/**
 * Room checks the entity schema against version when it opens the database. Changing any entity
 * without raising the version and adding a migration makes the open fail. exportSchema is off, so
 * no schema file is written for migration tests.
 */
@Database(
    entities = [
        ConversationEntity::class, MessageEntity::class, ContactEntity::class, CategoryEntity::class,
        ContactCategoryCrossRef::class, CustomerEntity::class, MessageTemplateEntity::class,
        ScheduledMessageEntity::class, CallbackSettingEntity::class, SmsLogEntity::class,
        SpamFilterEntity::class, SpamMessageEntity::class, AiUsageEntity::class, TaskEntity::class,
        DailyLimitEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * ContactCategoryCrossRef and SpamMessageEntity have no DAO of their own; CategoryDao and
 * SpamFilterDao reach their tables.
 */
abstract class ValviRexDatabase : RoomDatabase() {
    abstract fun scheduledMessageDao(): ScheduledMessageDao
    abstract fun messageDao(): MessageDao
    abstract fun conversationDao(): ConversationDao
    abstract fun contactDao(): ContactDao
    abstract fun dailyLimitDao(): DailyLimitDao
    abstract fun callbackSettingDao(): CallbackSettingDao
    abstract fun categoryDao(): CategoryDao
    abstract fun customerDao(): CustomerDao
    abstract fun messageTemplateDao(): MessageTemplateDao
    abstract fun smsLogDao(): SmsLogDao
    abstract fun spamFilterDao(): SpamFilterDao
    abstract fun aiUsageDao(): AiUsageDao
    abstract fun taskDao(): TaskDao

    companion object {
        const val NAME = "valvirex.db"
    }
}
