package com.valvirex.v2.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvirex.v2.data.local.db.entity.SpamFilterEntity
import com.valvirex.v2.data.local.db.entity.SpamMessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SpamFilterDao {
    @Query("SELECT * FROM spam_filters WHERE type = :type ORDER BY createdAt DESC")
    fun observeByType(type: String): Flow<List<SpamFilterEntity>>

    @Query("SELECT * FROM spam_filters")
    suspend fun getAll(): List<SpamFilterEntity>

    /**
     * A type and value pair that is already stored is ignored, and insert returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(filter: SpamFilterEntity): Long

    @Query("DELETE FROM spam_filters WHERE id = :id")
    suspend fun delete(id: Long)

    /**
     * Exact string match, so a number stored in another format does not count.
     */
    @Query("SELECT COUNT(*) FROM spam_filters WHERE type = 'NUMBER' AND value = :number")
    suspend fun countNumber(number: String): Int

    /**
     * Matches when the body contains the keyword. LIKE ignores ASCII case, and % or _ inside a
     * keyword act as wildcards.
     */
    @Query("SELECT COUNT(*) FROM spam_filters WHERE type = 'KEYWORD' AND :body LIKE '%' || value || '%'")
    suspend fun countKeywordIn(body: String): Int

    @Insert
    suspend fun insertCaught(message: SpamMessageEntity): Long

    @Query("SELECT * FROM spam_messages ORDER BY date DESC")
    fun observeCaught(): Flow<List<SpamMessageEntity>>

    @Query("DELETE FROM spam_messages WHERE id = :id")
    suspend fun deleteCaught(id: Long)
}
