package com.valvirex.v2.ui.business

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.ui.viewmodel.AiSettingsViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiSettingsScreen(onBack: () -> Unit, viewModel: AiSettingsViewModel = hiltViewModel()) {
    val aiEnabled by viewModel.aiEnabled.collectAsState()
    val autoReply by viewModel.autoReplyEnabled.collectAsState()
    val savedKey by viewModel.apiKey.collectAsState()
    val savedUrl by viewModel.baseUrl.collectAsState()
    val usage by viewModel.usage.collectAsState()
    val message by viewModel.message.collectAsState()
    var key by remember(savedKey) { mutableStateOf(savedKey.orEmpty()) }
    var url by remember(savedUrl) { mutableStateOf(savedUrl.orEmpty()) }
    Scaffold(topBar = {
        TopAppBar(title = { Text("AI 설정") }, navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") }
        })
    }) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            AiSwitchRow("AI 기능 사용", aiEnabled, viewModel::setAiEnabled)
            AiSwitchRow("AI 자동 응답", autoReply, viewModel::setAutoReplyEnabled)
            HorizontalDivider()
            OutlinedTextField(key, { key = it }, Modifier.fillMaxWidth(), label = { Text("API 키") }, singleLine = true)
            OutlinedTextField(url, { url = it }, Modifier.fillMaxWidth(), label = { Text("API 주소") }, singleLine = true)
            Button(onClick = { viewModel.save(key, url) }, Modifier.fillMaxWidth()) { Text("저장") }
            message?.let { Text(it) }
            HorizontalDivider()
            Text("오늘 사용: ${usage.todayCalls}회 / ${usage.todayTokens} 토큰")
            Text("이번 달 사용: ${usage.monthCalls}회 / ${usage.monthTokens} 토큰")
        }
    }
}

@Composable
private fun AiSwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}
