package com.valvirex.v2.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.entity.CategoryEntity
import com.valvirex.v2.data.local.db.entity.ContactEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

@HiltViewModel
class ContactsScreenViewModel @Inject constructor(
    private val contactDao: ContactDao,
    private val categoryDao: CategoryDao,
) : ViewModel() {
    val query = MutableStateFlow("")
    val selectedCategory = MutableStateFlow<Long?>(null)

    val categories: StateFlow<List<CategoryEntity>> =
        categoryDao.observeAll().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val contacts: StateFlow<List<ContactEntity>> = combine(
        contactDao.observeAll(), categoryDao.observeLinks(), query, selectedCategory,
    ) { all, links, q, category ->
        val digits = q.filter { it.isDigit() }
        // A null category means no category filter. Otherwise only phones linked to the chosen
        // category pass.
        val inCategory = category?.let { id -> links.filter { it.categoryId == id }.map { it.phone }.toSet() }
        all.filter { c ->
            (q.isBlank() || c.name.contains(q.trim(), ignoreCase = true) || (digits.isNotEmpty() && c.phone.contains(digits))) &&
                (inCategory == null || c.phone in inCategory)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
