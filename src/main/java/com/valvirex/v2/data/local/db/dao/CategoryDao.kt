package com.valvirex.v2.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvirex.v2.data.local.db.entity.CategoryEntity
import com.valvirex.v2.data.local.db.entity.ContactCategoryCrossRef
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {
    /**
     * NOCASE folds only ASCII letters when sorting.
     */
    @Query("SELECT * FROM categories ORDER BY name COLLATE NOCASE")
    fun observeAll(): Flow<List<CategoryEntity>>

    @Query("SELECT * FROM categories ORDER BY name COLLATE NOCASE")
    suspend fun getAll(): List<CategoryEntity>

    @Query("SELECT * FROM categories WHERE id = :id")
    suspend fun getById(id: Long): CategoryEntity?

    @Insert
    suspend fun insert(category: CategoryEntity): Long

    @Query("UPDATE categories SET name = :name WHERE id = :id")
    suspend fun rename(id: Long, name: String)

    /**
     * This removes the category row only. Its contact_categories links are removed through
     * deleteLinksOfCategory.
     */
    @Query("DELETE FROM categories WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("DELETE FROM contact_categories WHERE categoryId = :categoryId")
    suspend fun deleteLinksOfCategory(categoryId: Long)

    /**
     * A link that already exists for this phone and category is ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addLink(link: ContactCategoryCrossRef)

    @Query("DELETE FROM contact_categories WHERE phone = :phone AND categoryId = :categoryId")
    suspend fun removeLink(phone: String, categoryId: Long)

    /**
     * The phone must match the stored link string exactly; no number normalisation happens here.
     */
    @Query("SELECT c.* FROM categories c INNER JOIN contact_categories cc ON cc.categoryId = c.id WHERE cc.phone = :phone ORDER BY c.name COLLATE NOCASE")
    suspend fun getCategoriesForPhone(phone: String): List<CategoryEntity>

    @Query("SELECT * FROM contact_categories")
    fun observeLinks(): Flow<List<ContactCategoryCrossRef>>

    @Query("SELECT * FROM contact_categories")
    suspend fun getLinks(): List<ContactCategoryCrossRef>

    @Query("SELECT phone FROM contact_categories WHERE categoryId = :categoryId")
    suspend fun getPhonesInCategory(categoryId: Long): List<String>
}
