package com.valvirex.v2.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.CustomerDao
import com.valvirex.v2.data.local.db.entity.CategoryEntity
import com.valvirex.v2.data.local.db.entity.ContactCategoryCrossRef
import com.valvirex.v2.data.local.db.entity.CustomerEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The customer of the route's `phone`: name (customer, else contact), memo, categories. */
@HiltViewModel
class CustomerDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val customerDao: CustomerDao,
    private val contactDao: ContactDao,
    private val categoryDao: CategoryDao,
) : ViewModel() {
    /**
     * A missing route argument leaves the phone as "".
     */
    val phone: String = savedStateHandle.get<String>("phone") ?: ""

    private val _name = MutableStateFlow("")
    val name: StateFlow<String> = _name.asStateFlow()
    private val _memo = MutableStateFlow("")
    val memo: StateFlow<String> = _memo.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    /** All categories, each with whether this phone belongs to it. */
    val categories: StateFlow<List<Pair<CategoryEntity, Boolean>>> =
        combine(categoryDao.observeAll(), categoryDao.observeLinks()) { cats, links ->
            cats.map { c -> c to links.any { it.phone == phone && it.categoryId == c.id } }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * This runs once. Edits made before the load finishes are replaced by the loaded values.
     */
    init {
        viewModelScope.launch {
            val customer = customerDao.getByPhone(phone)
            // A non-blank customer name wins, then the contact's name, then "".
            _name.value = customer?.name?.takeIf { it.isNotBlank() } ?: contactDao.getByPhone(phone)?.name ?: ""
            _memo.value = customer?.memo ?: ""
        }
    }

    fun setName(value: String) { _name.value = value }
    fun setMemo(value: String) { _memo.value = value }

    fun save() {
        viewModelScope.launch {
            // The name is trimmed; the memo is saved as typed.
            customerDao.upsert(CustomerEntity(phone = phone, name = _name.value.trim(), memo = _memo.value))
            _message.value = "저장되었습니다"
        }
    }

    fun setCategory(categoryId: Long, checked: Boolean) {
        viewModelScope.launch {
            // Checking adds the phone-category link; unchecking removes it.
            if (checked) categoryDao.addLink(ContactCategoryCrossRef(phone, categoryId))
            else categoryDao.removeLink(phone, categoryId)
        }
    }
}
