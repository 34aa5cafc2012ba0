package com.valvirex.v2.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valvirex.v2.data.local.db.entity.DailyLimitEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DailyLimitDao {
    /**
     * The scalar subquery yields NULL for a date without a row, so the count reads as 0.
     */
    @Query("SELECT COALESCE((SELECT count FROM daily_limit WHERE date = :date), 0)")
    suspend fun getCount(date: String): Int

    @Query("SELECT COALESCE((SELECT count FROM daily_limit WHERE date = :date), 0)")
    fun observeCount(date: String): Flow<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun put(entry: DailyLimitEntity)

    /**
     * The read and the write run in one transaction. A stored count of 4 is written and returned
     * as 5, and a new date gives 1.
     */
    @Transaction
    suspend fun increment(date: String): Int {
        val next = getCount(date) + 1
        put(DailyLimitEntity(date, next))
        return next
    }
}
