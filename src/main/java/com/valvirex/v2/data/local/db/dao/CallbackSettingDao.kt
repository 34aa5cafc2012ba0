package com.valvirex.v2.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvirex.v2.data.local.db.entity.CallbackSettingEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CallbackSettingDao {
    /**
     * The default row, categoryId 0, comes before any category id above 0.
     */
    @Query("SELECT * FROM callback_settings ORDER BY categoryId")
    fun observeAll(): Flow<List<CallbackSettingEntity>>

    /**
     * There is at most one row per category, because categoryId is the key that upsert replaces
     * on.
     */
    @Query("SELECT * FROM callback_settings WHERE categoryId = :categoryId")
    suspend fun getForCategory(categoryId: Long): CallbackSettingEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(setting: CallbackSettingEntity)

    @Query("DELETE FROM callback_settings WHERE categoryId = :categoryId")
    suspend fun delete(categoryId: Long)
}
