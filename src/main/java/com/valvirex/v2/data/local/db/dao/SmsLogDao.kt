package com.valvirex.v2.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.valvirex.v2.data.local.db.entity.SmsLogEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SmsLogDao {
    @Insert
    suspend fun insert(log: SmsLogEntity): Long

    @Query("SELECT * FROM sms_log ORDER BY timestamp DESC")
    fun observeAll(): Flow<List<SmsLogEntity>>

    /**
     * Oldest first. Rows stay unsynced until markSynced receives their ids.
     */
    @Query("SELECT * FROM sms_log WHERE synced = 0 ORDER BY timestamp ASC")
    suspend fun getUnsynced(): List<SmsLogEntity>

    @Query("UPDATE sms_log SET synced = 1 WHERE id IN (:ids)")
    suspend fun markSynced(ids: List<Long>)

    /**
     * since is inclusive and in epoch milliseconds, like timestamp.
     */
    @Query("SELECT COUNT(*) FROM sms_log WHERE phone = :phone AND kind = :kind AND timestamp >= :since")
    suspend fun countSince(phone: String, kind: String, since: Long): Int
}
