package com.valvirex.v2.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvirex.v2.data.local.db.entity.ConversationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ConversationDao {
    @Query("SELECT * FROM conversations ORDER BY date DESC")
    fun observeAll(): Flow<List<ConversationEntity>>

    @Query("SELECT * FROM conversations ORDER BY date DESC")
    suspend fun getAll(): List<ConversationEntity>

    @Query("SELECT * FROM conversations WHERE threadId = :threadId")
    suspend fun getByThreadId(threadId: Long): ConversationEntity?

    @Query("SELECT * FROM conversations WHERE threadId = :threadId")
    fun observeByThreadId(threadId: Long): Flow<ConversationEntity?>

    /**
     * address is not unique, so LIMIT 1 returns just one of possibly several matching threads.
     */
    @Query("SELECT * FROM conversations WHERE address = :address LIMIT 1")
    suspend fun getByAddress(address: String): ConversationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(conversation: ConversationEntity)

    /**
     * This clears only the counter; the messages' read flags are set by MessageDao.markThreadRead.
     */
    @Query("UPDATE conversations SET unreadCount = 0 WHERE threadId = :threadId")
    suspend fun markRead(threadId: Long)

    /**
     * Returns 0 when the table is empty.
     */
    @Query("SELECT COALESCE(MAX(threadId), 0) FROM conversations")
    suspend fun maxThreadId(): Long

    @Query("DELETE FROM conversations WHERE threadId = :threadId")
    suspend fun delete(threadId: Long)
}
