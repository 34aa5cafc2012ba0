package com.valvirex.v2.ui.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.entity.CategoryEntity
import com.valvirex.v2.data.local.db.entity.ContactEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Recipients of a bulk send: a whole category at once, or contacts one by one. */
@HiltViewModel
class RecipientSelectionViewModel @Inject constructor(
    contactDao: ContactDao,
    private val categoryDao: CategoryDao,
) : ViewModel() {
    val categories: StateFlow<List<CategoryEntity>> =
        categoryDao.observeAll().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val contacts: StateFlow<List<ContactEntity>> =
        contactDao.observeAll().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    private val _selected = MutableStateFlow<List<String>>(emptyList())
    val selected: StateFlow<List<String>> = _selected.asStateFlow()

    /** Adds every phone of the category (those already chosen stay once). */
    fun selectCategory(categoryId: Long) {
        viewModelScope.launch {
            _selected.value = (_selected.value + categoryDao.getPhonesInCategory(categoryId)).distinct()
        }
    }

    fun toggle(phone: String) {
        _selected.value = if (phone in _selected.value) _selected.value - phone else _selected.value + phone
    }

    fun clear() { _selected.value = emptyList() }
}
