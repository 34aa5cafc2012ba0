package com.valvirex.v2.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.ui.viewmodel.AdminSettingsViewModel

@Composable
fun AdminSettingsScreen(
    onBack: () -> Unit,
    viewModel: AdminSettingsViewModel = hiltViewModel(),
) {
    val approval by viewModel.approvalRequired.collectAsState()
    val limit by viewModel.dailyLimit.collectAsState()
    val message by viewModel.message.collectAsState()
    // limitText is a local draft, so typing does not touch the stored limit until Save is pressed.
    var limitText by remember { mutableStateOf("") }
    // The draft is overwritten with the stored limit whenever limit changes, including after a
    // save that changes it.
    LaunchedEffect(limit) { limitText = limit.toString() }
    Scaffold(topBar = { SettingsTopBar("관리자 설정", onBack) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SwitchRow("서버 발송 승인 필요", approval, viewModel::setApprovalRequired)
            // The number keyboard is only a hint. The raw text, not a parsed number, is what
            // saveDailyLimit receives.
            OutlinedTextField(
                limitText, { limitText = it }, label = { Text("일일 발송 한도 (건)") }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.fillMaxWidth(),
            )
            Button(onClick = { viewModel.saveDailyLimit(limitText) }) { Text("저장") }
            message?.let { Text(it) }
        }
    }
}
