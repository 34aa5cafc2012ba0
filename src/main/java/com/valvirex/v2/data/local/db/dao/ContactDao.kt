package com.valvirex.v2.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvirex.v2.data.local.db.entity.ContactEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContactDao {
    @Query("SELECT * FROM contacts ORDER BY name COLLATE NOCASE")
    fun observeAll(): Flow<List<ContactEntity>>

    @Query("SELECT * FROM contacts ORDER BY name COLLATE NOCASE")
    suspend fun getAll(): List<ContactEntity>

    /**
     * A % or _ in query acts as a LIKE wildcard, and SQLite LIKE ignores case for ASCII letters
     * only.
     */
    @Query("SELECT * FROM contacts WHERE name LIKE '%' || :query || '%' OR phone LIKE '%' || :query || '%' ORDER BY name COLLATE NOCASE")
    suspend fun search(query: String): List<ContactEntity>

    /**
     * Exact string match on phone, which the unique index allows at most once.
     */
    @Query("SELECT * FROM contacts WHERE phone = :phone LIMIT 1")
    suspend fun getByPhone(phone: String): ContactEntity?

    @Query("SELECT c.* FROM contacts c INNER JOIN contact_categories cc ON cc.phone = c.phone WHERE cc.categoryId = :categoryId ORDER BY c.name COLLATE NOCASE")
    suspend fun getByCategory(categoryId: Long): List<ContactEntity>

    @Query("SELECT c.* FROM contacts c INNER JOIN contact_categories cc ON cc.phone = c.phone WHERE cc.categoryId = :categoryId ORDER BY c.name COLLATE NOCASE")
    fun observeByCategory(categoryId: Long): Flow<List<ContactEntity>>

    /**
     * A contact whose phone already exists replaces that row. With id 0 the new row gets a fresh
     * id, which is the rowid returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(contact: ContactEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(contacts: List<ContactEntity>)

    @Query("DELETE FROM contacts WHERE id = :id")
    suspend fun delete(id: Long)
}
