package com.valvirex.v2.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.entity.CategoryEntity
import com.valvirex.v2.data.local.db.entity.ContactCategoryCrossRef
import com.valvirex.v2.data.local.db.entity.ContactEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CustomerManagementViewModel @Inject constructor(
    private val categoryDao: CategoryDao,
    private val contactDao: ContactDao,
) : ViewModel() {
    /**
     * The count is the number of links, so phones with no saved contact are counted too.
     */
    data class CategoryWithCount(val category: CategoryEntity, val count: Int)

    data class ContactWithCategories(val contact: ContactEntity, val categories: List<CategoryEntity>) {
        val phone: String get() = contact.phone
    }

    /** Every category with the number of phones linked to it. */
    val categories: StateFlow<List<CategoryWithCount>> =
        combine(categoryDao.observeAll(), categoryDao.observeLinks()) { cats, links ->
            cats.map { c -> CategoryWithCount(c, links.count { it.categoryId == c.id }) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Every contact with the categories it belongs to. */
    val contacts: StateFlow<List<ContactWithCategories>> =
        combine(contactDao.observeAll(), categoryDao.observeAll(), categoryDao.observeLinks()) { contacts, cats, links ->
            val byId = cats.associateBy { it.id }
            // Links to a category id missing from the list are dropped by mapNotNull.
            contacts.map { c -> ContactWithCategories(c, links.filter { it.phone == c.phone }.mapNotNull { byId[it.categoryId] }) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The phones of a category (a phone without a contact shows under its number) with their categories. */
    fun getContactsForCategory(categoryId: Long, onResult: (List<ContactWithCategories>) -> Unit) {
        viewModelScope.launch {
            onResult(categoryDao.getPhonesInCategory(categoryId).map { phone ->
                ContactWithCategories(
                    contactDao.getByPhone(phone) ?: ContactEntity(name = phone, phone = phone),
                    categoryDao.getCategoriesForPhone(phone),
                )
            }.sortedBy { it.contact.name.lowercase() })
        }
    }

    fun addCategory(name: String) {
        // Blank names are ignored; names are saved trimmed.
        if (name.isBlank()) return
        viewModelScope.launch { categoryDao.insert(CategoryEntity(name = name.trim())) }
    }

    fun renameCategory(id: Long, name: String) {
        if (name.isBlank()) return
        viewModelScope.launch { categoryDao.rename(id, name.trim()) }
    }

    fun deleteCategory(id: Long) {
        viewModelScope.launch {
            // Links are removed first, so no link is left pointing at a deleted category.
            categoryDao.deleteLinksOfCategory(id)
            categoryDao.delete(id)
        }
    }

    fun assignCategory(phone: String, categoryId: Long, assigned: Boolean) {
        viewModelScope.launch {
            if (assigned) categoryDao.addLink(ContactCategoryCrossRef(phone, categoryId))
            else categoryDao.removeLink(phone, categoryId)
        }
    }
}
