package com.valvirex.v2.ui.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.data.local.db.entity.CallbackSettingEntity
import com.valvirex.v2.ui.viewmodel.CallbackSettingsViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CallbackSettingsScreen(
    onBack: () -> Unit,
    viewModel: CallbackSettingsViewModel = hiltViewModel(),
) {
    val enabled by viewModel.enabled.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val settings by viewModel.settings.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("콜백 메시지 설정") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로") } },
            )
        },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("통화 종료 후 콜백 메시지 보내기", Modifier.weight(1f))
                    Switch(checked = enabled, onCheckedChange = viewModel::setEnabled)
                }
                Text("{name}, {phone}, {date} 는 자동으로 채워집니다", style = MaterialTheme.typography.bodySmall)
            }
            item { SettingEditor("기본 메시지", settings[CallbackSettingsViewModel.DEFAULT_ID]) { m, t -> viewModel.save(CallbackSettingsViewModel.DEFAULT_ID, m, t) } }
            if (categories.isNotEmpty()) item { Text("카테고리별 메시지", style = MaterialTheme.typography.titleMedium) }
            items(categories, key = { it.id }) { c ->
                SettingEditor(c.name, settings[c.id]) { m, t -> viewModel.save(c.id, m, t) }
            }
            item { Spacer(Modifier.padding(8.dp)) }
        }
    }
}

@Composable
private fun SettingEditor(title: String, setting: CallbackSettingEntity?, onSave: (String, Long?) -> Unit) {
    var message by remember(setting) { mutableStateOf(setting?.message ?: "") }
    var templateId by remember(setting) { mutableStateOf(setting?.templateId?.toString() ?: "") }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            OutlinedTextField(message, { message = it }, Modifier.fillMaxWidth(), label = { Text("메시지") })
            OutlinedTextField(
                templateId, { v -> templateId = v.filter { it.isDigit() } }, Modifier.fillMaxWidth(),
                label = { Text("템플릿 번호 (선택)") }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            Button(onClick = { onSave(message, templateId.toLongOrNull()) }) { Text("저장") }
        }
    }
}
