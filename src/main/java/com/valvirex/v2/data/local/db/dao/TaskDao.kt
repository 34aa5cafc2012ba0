package com.valvirex.v2.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvirex.v2.data.local.db.entity.TaskEntity

@Dao
interface TaskDao {
    /**
     * The same id replaces the whole task, status included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(task: TaskEntity)

    @Query("SELECT * FROM tasks WHERE id = :id")
    suspend fun getById(id: String): TaskEntity?

    @Query("SELECT * FROM tasks WHERE status = :status ORDER BY createdAt ASC")
    suspend fun getByStatus(status: String): List<TaskEntity>

    /**
     * Tasks start as PENDING; status is a free string at this level.
     */
    @Query("UPDATE tasks SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: String, status: String)
}
