package com.valvirex.v2.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvirex.v2.data.local.db.entity.MessageTemplateEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageTemplateDao {
    /**
     * Most recently updated first. updatedAt is set when the entity object is built, not by the
     * database.
     */
    @Query("SELECT * FROM message_templates ORDER BY updatedAt DESC")
    fun observeAll(): Flow<List<MessageTemplateEntity>>

    @Query("SELECT * FROM message_templates ORDER BY updatedAt DESC")
    suspend fun getAll(): List<MessageTemplateEntity>

    @Query("SELECT * FROM message_templates WHERE id = :id")
    suspend fun getById(id: Long): MessageTemplateEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(template: MessageTemplateEntity): Long

    @Query("DELETE FROM message_templates WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("SELECT COUNT(*) FROM message_templates")
    suspend fun count(): Int
}
