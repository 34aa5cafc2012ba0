package com.valvirex.v2.domain.engine

import android.content.SharedPreferences

/** The engine's settings in SharedPreferences (kept in step with the data-layer AppPreferences by ValviRexFcmService). */
class AppPreferences(private val prefs: SharedPreferences) {
    /**
     * Writes use apply(), so they reach disk in the background while reads see the new value at
     * once.
     */
    var approvalRequired: Boolean
        get() = prefs.getBoolean(KEY_APPROVAL_REQUIRED, false)
        set(value) = prefs.edit().putBoolean(KEY_APPROVAL_REQUIRED, value).apply()

    var dailyLimit: Int
        get() = prefs.getInt(KEY_DAILY_LIMIT, DEFAULT_DAILY_LIMIT)
        set(value) = prefs.edit().putInt(KEY_DAILY_LIMIT, value).apply()

    /**
     * Null by default; setting null removes the key.
     */
    var lastReportedTask: String?
        get() = prefs.getString(KEY_LAST_REPORTED_TASK, null)
        set(value) = prefs.edit().putString(KEY_LAST_REPORTED_TASK, value).apply()

    companion object {
        const val FILE = "engine_prefs"
        const val DEFAULT_DAILY_LIMIT = 500
        private const val KEY_APPROVAL_REQUIRED = "approval_required"
        private const val KEY_DAILY_LIMIT = "daily_limit"
        private const val KEY_LAST_REPORTED_TASK = "last_reported_task"
    }
}
