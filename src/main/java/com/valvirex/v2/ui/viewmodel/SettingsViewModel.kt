package com.valvirex.v2.ui.viewmodel

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Telephony
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.TokenManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val dataStore: DataStore<Preferences>,
    private val appPreferences: AppPreferences,
    private val tokenManager: TokenManager,
) : ViewModel() {
    val notificationsEnabled: StateFlow<Boolean> = dataStore.data.map { it[AppPreferences.NOTIFICATIONS_ENABLED] ?: true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val autoSyncEnabled: StateFlow<Boolean> = dataStore.data.map { it[AppPreferences.AUTO_SYNC_ENABLED] ?: true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /** "name (id)" of the logged-in account, or null. */
    val account: StateFlow<String?> = combine(appPreferences.userId, appPreferences.userName) { id, name ->
        id?.let { if (name.isNullOrBlank()) it else "$name ($it)" }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _isDefaultSmsApp = MutableStateFlow(false)
    val isDefaultSmsApp: StateFlow<Boolean> = _isDefaultSmsApp

    init { refreshDefaultSmsApp() }

    fun refreshDefaultSmsApp() {
        _isDefaultSmsApp.value = Telephony.Sms.getDefaultSmsPackage(appContext) == appContext.packageName
    }

    /** Opens the system dialog that makes this app the default SMS app. */
    fun requestDefaultSmsApp() {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appContext.getSystemService(RoleManager::class.java)!!.createRequestRoleIntent(RoleManager.ROLE_SMS)
        } else {
            Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                .putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, appContext.packageName)
        }
        appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun setNotificationsEnabled(value: Boolean) {
        viewModelScope.launch { dataStore.edit { it[AppPreferences.NOTIFICATIONS_ENABLED] = value } }
    }

    fun setAutoSyncEnabled(value: Boolean) {
        viewModelScope.launch { dataStore.edit { it[AppPreferences.AUTO_SYNC_ENABLED] = value } }
    }

    fun logout(onDone: () -> Unit) {
        viewModelScope.launch { tokenManager.clear(); onDone() }
    }
}
