package com.valvirex.v2.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.CallbackSettingDao
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.entity.CallbackSettingEntity
import com.valvirex.v2.data.local.db.entity.CategoryEntity
import com.valvirex.v2.data.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CallbackSettingsViewModel @Inject constructor(
    private val callbackSettingDao: CallbackSettingDao,
    private val appPreferences: AppPreferences,
    private val categoryDao: CategoryDao,
) : ViewModel() {
    val enabled: StateFlow<Boolean> = appPreferences.callbackEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val categories: StateFlow<List<CategoryEntity>> = categoryDao.observeAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /** Settings by category id; 0 is the default message. */
    val settings: StateFlow<Map<Long, CallbackSettingEntity>> = callbackSettingDao.observeAll()
        .map { list -> list.associateBy { it.categoryId } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    fun setEnabled(value: Boolean) {
        viewModelScope.launch { appPreferences.setCallbackEnabled(value) }
    }

    /** An empty category setting is removed, so that category falls back to the default message. */
    fun save(categoryId: Long, message: String, templateId: Long? = null) {
        viewModelScope.launch {
            // The default entry (id 0) is always upserted, even when blank. Another category's
            // entry is deleted only when its message is blank and no template is chosen. Saved
            // messages are trimmed.
            if (categoryId != DEFAULT_ID && message.isBlank() && templateId == null) callbackSettingDao.delete(categoryId)
            else callbackSettingDao.upsert(CallbackSettingEntity(categoryId, message.trim(), templateId))
        }
    }

    companion object {
        /**
         * Category id 0 is reserved for the default callback message.
         */
        const val DEFAULT_ID = 0L
    }
}
