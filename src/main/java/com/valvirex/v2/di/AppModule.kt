package com.valvirex.v2.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import com.valvirex.v2.data.local.db.ValviRexDatabase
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
import com.valvirex.v2.util.NotificationUtil
import com.valvirex.v2.util.PhoneNumberUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** App-wide singletons: the one Room database and its DAOs, the one DataStore, small utilities. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Renaming this points the DataStore at a new file, so saved settings would appear reset to
     * their defaults.
     */
    const val DATASTORE_FILE = "valvirex_settings"

    /**
     * The application context keeps the database from holding on to a screen, and the singleton
     * scope keeps one database for all DAOs.
     */
    @Provides @Singleton
    fun provideValviRexDatabase(@ApplicationContext context: Context): ValviRexDatabase =
        Room.databaseBuilder(context, ValviRexDatabase::class.java, ValviRexDatabase.NAME).build()

    /**
     * Must stay a singleton: DataStore allows only one active instance per file in a process, and
     * a second one fails when used.
     */
    @Provides @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(produceFile = { context.preferencesDataStoreFile(DATASTORE_FILE) })

    /**
     * Each DAO comes from the single database above, so they all share its connections and
     * transactions.
     */
    @Provides @Singleton fun provideScheduledMessageDao(db: ValviRexDatabase): ScheduledMessageDao = db.scheduledMessageDao()
    @Provides @Singleton fun provideMessageDao(db: ValviRexDatabase): MessageDao = db.messageDao()
    @Provides @Singleton fun provideConversationDao(db: ValviRexDatabase): ConversationDao = db.conversationDao()
    @Provides @Singleton fun provideContactDao(db: ValviRexDatabase): ContactDao = db.contactDao()
    @Provides @Singleton fun provideDailyLimitDao(db: ValviRexDatabase): DailyLimitDao = db.dailyLimitDao()
    @Provides @Singleton fun provideCallbackSettingDao(db: ValviRexDatabase): CallbackSettingDao = db.callbackSettingDao()
    @Provides @Singleton fun provideCategoryDao(db: ValviRexDatabase): CategoryDao = db.categoryDao()
    @Provides @Singleton fun provideCustomerDao(db: ValviRexDatabase): CustomerDao = db.customerDao()
    @Provides @Singleton fun provideMessageTemplateDao(db: ValviRexDatabase): MessageTemplateDao = db.messageTemplateDao()
    @Provides @Singleton fun provideSmsLogDao(db: ValviRexDatabase): SmsLogDao = db.smsLogDao()
    @Provides @Singleton fun provideSpamFilterDao(db: ValviRexDatabase): SpamFilterDao = db.spamFilterDao()
    @Provides @Singleton fun provideAiUsageDao(db: ValviRexDatabase): AiUsageDao = db.aiUsageDao()
    @Provides @Singleton fun provideTaskDao(db: ValviRexDatabase): TaskDao = db.taskDao()
    /**
     * Takes no arguments; the singleton scope keeps one shared instance.
     */
    @Provides @Singleton fun providePhoneNumberUtil(): PhoneNumberUtil = PhoneNumberUtil()
    /**
     * Given the application context so it can outlive any screen.
     */
    @Provides @Singleton fun provideNotificationUtil(@ApplicationContext context: Context): NotificationUtil = NotificationUtil(context)
}
