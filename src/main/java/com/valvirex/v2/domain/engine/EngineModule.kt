package com.valvirex.v2.domain.engine

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The send engine used for server tasks; its stores are in memory (see EngineStores.kt). */
@Module
@InstallIn(SingletonComponent::class)
object EngineModule {
    /**
     * Uses the engine package's SmsLogDao, DailyLimitDao and AppPreferences, not the Room or
     * DataStore types of the same names.
     */
    @Provides @Singleton
    fun provideSmsEngine(
        @ApplicationContext context: Context,
        messageRepository: MessageRepository,
        smsLogDao: SmsLogDao,
        dailyLimitDao: DailyLimitDao,
        appPreferences: AppPreferences,
        mmsHelper: MmsHelper,
    ): SmsEngine = SmsEngine(context, messageRepository, smsLogDao, dailyLimitDao, appPreferences, mmsHelper)

    @Provides @Singleton fun provideMessageRepository(): MessageRepository = MessageRepository()
    /**
     * Each store is a fresh in-memory object; the singleton scope makes QueueEngine and
     * ApprovalManager share one TaskDao.
     */
    @Provides @Singleton fun provideEngineSmsLogDao(): SmsLogDao = SmsLogDao()
    @Provides @Singleton fun provideEngineDailyLimitDao(): DailyLimitDao = DailyLimitDao()
    @Provides @Singleton fun provideTaskDao(): TaskDao = TaskDao()
    @Provides @Singleton fun provideTemplateEngine(): TemplateEngine = TemplateEngine()

    @Provides @Singleton
    fun provideEngineAppPreferences(prefs: SharedPreferences): AppPreferences = AppPreferences(prefs)

    /**
     * This binding is unqualified, so every SharedPreferences injected in the graph is this
     * engine_prefs file.
     */
    @Provides @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(AppPreferences.FILE, Context.MODE_PRIVATE)

    @Provides @Singleton
    fun provideMmsHelper(@ApplicationContext context: Context): MmsHelper = MmsHelper(context)

    @Provides @Singleton
    fun provideQueueEngine(smsEngine: SmsEngine, taskDao: TaskDao, appPreferences: AppPreferences): QueueEngine =
        QueueEngine(smsEngine, taskDao, appPreferences)
}
