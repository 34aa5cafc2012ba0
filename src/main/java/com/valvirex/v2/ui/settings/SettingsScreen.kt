package com.valvirex.v2.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.valvirex.v2.ui.viewmodel.SettingsViewModel

/**
 * This top bar is shared with the admin settings screen, and back always calls onBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsTopBar(title: String, onBack: () -> Unit) {
    TopAppBar(title = { Text(title) }, navigationIcon = {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") }
    })
}

@Composable
internal fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        // The switch gets the label as its description because the Text is a separate node, so a
        // screen reader would otherwise announce an unnamed switch.
        Switch(checked = checked, onCheckedChange = onChange, modifier = Modifier.semantics { contentDescription = label })
    }
}

@Composable
private fun EntryRow(label: String, onClick: () -> Unit) {
    // The padding comes after clickable, so the touch area includes it and spans the full width.
    Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 14.dp))
}

@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onNavigateToSpam: () -> Unit,
    onNavigateToAdmin: () -> Unit,
    onLogout: () -> Unit,
    onLogin: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    val isDefault by viewModel.isDefaultSmsApp.collectAsState()
    val notifications by viewModel.notificationsEnabled.collectAsState()
    val autoSync by viewModel.autoSyncEnabled.collectAsState()
    val account by viewModel.account.collectAsState()
    // Whether this is the default messaging app can change outside the app, for example in the
    // system prompt opened by requestDefaultSmsApp. The status is therefore read again on every
    // resume.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refreshDefaultSmsApp() }
    Scaffold(topBar = { SettingsTopBar("설정", onBack) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text("기본 문자 앱", style = MaterialTheme.typography.titleMedium)
            Text(if (isDefault) "기본 문자 앱으로 설정됨" else "기본 문자 앱이 아닙니다")
            // The request button appears only while the app is not the default.
            if (!isDefault) Button(onClick = viewModel::requestDefaultSmsApp) { Text("기본 문자 앱으로 설정") }
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            SwitchRow("알림", notifications, viewModel::setNotificationsEnabled)
            SwitchRow("자동 동기화", autoSync, viewModel::setAutoSyncEnabled)
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            EntryRow("스팸 관리", onNavigateToSpam)
            EntryRow("관리자 설정", onNavigateToAdmin)
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            Text("계정", style = MaterialTheme.typography.titleMedium)
            Text(account ?: "로그인하지 않음")
            // A null account means logged out, so the button logs in. Otherwise logout is handed
            // onLogout to call.
            OutlinedButton(onClick = { if (account == null) onLogin() else viewModel.logout(onLogout) }) { Text(if (account == null) "로그인" else "로그아웃") }
        }
    }
}
