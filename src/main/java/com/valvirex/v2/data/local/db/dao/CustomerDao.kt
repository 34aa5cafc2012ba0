package com.valvirex.v2.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvirex.v2.data.local.db.entity.CustomerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CustomerDao {
    @Query("SELECT * FROM customers WHERE phone = :phone")
    suspend fun getByPhone(phone: String): CustomerEntity?

    @Query("SELECT * FROM customers WHERE phone = :phone")
    fun observeByPhone(phone: String): Flow<CustomerEntity?>

    @Query("SELECT * FROM customers ORDER BY name COLLATE NOCASE")
    suspend fun getAll(): List<CustomerEntity>

    /**
     * Replaces the whole row for that phone, so name and memo come only from the passed object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(customer: CustomerEntity)
}
