package com.valvirex.v2.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The app's settings in the one DataStore the component shares: Flows to read, suspend setters to write. */
class AppPreferences(private val dataStore: DataStore<Preferences>) {

    private fun <T> flow(key: Preferences.Key<T>, default: T): Flow<T> = dataStore.data.map { it[key] ?: default }
    private fun <T> nullable(key: Preferences.Key<T>): Flow<T?> = dataStore.data.map { it[key] }
    private suspend fun <T> set(key: Preferences.Key<T>, value: T?) {
        dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
    }

    // Account
    val accessToken: Flow<String?> = nullable(ACCESS_TOKEN)
    val refreshToken: Flow<String?> = nullable(REFRESH_TOKEN)
    val userId: Flow<String?> = nullable(USER_ID)
    val userName: Flow<String?> = nullable(USER_NAME)
    suspend fun setTokens(access: String?, refresh: String?) = dataStore.edit {
        if (access == null) it.remove(ACCESS_TOKEN) else it[ACCESS_TOKEN] = access
        if (refresh == null) it.remove(REFRESH_TOKEN) else it[REFRESH_TOKEN] = refresh
    }
    suspend fun setUser(id: String?, name: String?) = dataStore.edit {
        if (id == null) it.remove(USER_ID) else it[USER_ID] = id
        if (name == null) it.remove(USER_NAME) else it[USER_NAME] = name
    }

    // Plan and credits
    val plan: Flow<String> = flow(PLAN, "FREE")
    val credits: Flow<Int> = flow(CREDITS, 0)
    suspend fun setPlan(value: String) = set(PLAN, value)
    suspend fun setCredits(value: Int) = set(CREDITS, value)

    // Sending
    val dailyLimit: Flow<Int> = flow(DAILY_LIMIT, DEFAULT_DAILY_LIMIT)
    val approvalRequired: Flow<Boolean> = flow(APPROVAL_REQUIRED, false)
    val callbackEnabled: Flow<Boolean> = flow(CALLBACK_ENABLED, false)
    suspend fun setDailyLimit(value: Int) = set(DAILY_LIMIT, value)
    suspend fun setApprovalRequired(value: Boolean) = set(APPROVAL_REQUIRED, value)
    suspend fun setCallbackEnabled(value: Boolean) = set(CALLBACK_ENABLED, value)

    // AI
    val aiEnabled: Flow<Boolean> = flow(AI_ENABLED, false)
    val autoReplyEnabled: Flow<Boolean> = flow(AUTO_REPLY_ENABLED, false)
    val aiApiKey: Flow<String> = flow(AI_API_KEY, "")
    val aiBaseUrl: Flow<String> = flow(AI_BASE_URL, DEFAULT_AI_BASE_URL)
    suspend fun setAiEnabled(value: Boolean) = set(AI_ENABLED, value)
    suspend fun setAutoReplyEnabled(value: Boolean) = set(AUTO_REPLY_ENABLED, value)
    suspend fun setAiApiKey(value: String) = set(AI_API_KEY, value)
    suspend fun setAiBaseUrl(value: String) = set(AI_BASE_URL, value)

    // General settings
    val notificationsEnabled: Flow<Boolean> = flow(NOTIFICATIONS_ENABLED, true)
    val autoSyncEnabled: Flow<Boolean> = flow(AUTO_SYNC_ENABLED, true)
    val lastServerSync: Flow<Long> = flow(LAST_SERVER_SYNC, 0L)
    suspend fun setLastServerSync(value: Long) = set(LAST_SERVER_SYNC, value)
    /** The push token last handed by the push service, sent to the server at each login. */
    val fcmToken: Flow<String?> = nullable(FCM_TOKEN)
    suspend fun setFcmToken(value: String) = set(FCM_TOKEN, value)

    companion object {
        const val DEFAULT_DAILY_LIMIT = 500
        const val DEFAULT_AI_BASE_URL = "https://api.deepseek.com/"

        val ACCESS_TOKEN = stringPreferencesKey("access_token")
        val REFRESH_TOKEN = stringPreferencesKey("refresh_token")
        val USER_ID = stringPreferencesKey("user_id")
        val USER_NAME = stringPreferencesKey("user_name")
        val PLAN = stringPreferencesKey("plan")
        val CREDITS = intPreferencesKey("credits")
        val DAILY_LIMIT = intPreferencesKey("daily_limit")
        val APPROVAL_REQUIRED = booleanPreferencesKey("approval_required")
        val CALLBACK_ENABLED = booleanPreferencesKey("callback_enabled")
        val AI_ENABLED = booleanPreferencesKey("ai_enabled")
        val AUTO_REPLY_ENABLED = booleanPreferencesKey("auto_reply_enabled")
        val AI_API_KEY = stringPreferencesKey("ai_api_key")
        val AI_BASE_URL = stringPreferencesKey("ai_base_url")
        val NOTIFICATIONS_ENABLED = booleanPreferencesKey("notifications_enabled")
        val AUTO_SYNC_ENABLED = booleanPreferencesKey("auto_sync_enabled")
        val LAST_SERVER_SYNC = longPreferencesKey("last_server_sync")
        /** Written by SmsSyncManager: when the phone's SMS were last imported. */
        val LAST_SMS_IMPORT = longPreferencesKey("last_sms_import")
        val FCM_TOKEN = stringPreferencesKey("fcm_token")
    }
}
