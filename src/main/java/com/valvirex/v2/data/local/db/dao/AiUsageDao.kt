package com.valvirex.v2.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.valvirex.v2.data.local.db.entity.AiUsageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AiUsageDao {
    @Insert
    suspend fun insert(usage: AiUsageEntity): Long

    /** Calls on one day (yyyy-MM-dd). */
    @Query("SELECT COUNT(*) FROM ai_usage WHERE date = :date")
    fun observeCallsOn(date: String): Flow<Int>

    /**
     * SUM over no rows is NULL, so COALESCE turns a day without calls into 0.
     */
    @Query("SELECT COALESCE(SUM(tokens), 0) FROM ai_usage WHERE date = :date")
    fun observeTokensOn(date: String): Flow<Int>

    /** Calls in one month; month is yyyy-MM. */
    @Query("SELECT COUNT(*) FROM ai_usage WHERE date LIKE :month || '%'")
    fun observeCallsInMonth(month: String): Flow<Int>

    /**
     * This is a prefix match, so a yyyy-MM month covers every yyyy-MM-dd date stored in it. A
     * month without rows gives 0.
     */
    @Query("SELECT COALESCE(SUM(tokens), 0) FROM ai_usage WHERE date LIKE :month || '%'")
    fun observeTokensInMonth(month: String): Flow<Int>

    @Query("SELECT COUNT(*) FROM ai_usage WHERE date = :date")
    suspend fun countOn(date: String): Int
}
