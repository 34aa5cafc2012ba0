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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.ui.viewmodel.ScheduleCreateViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduleCreateScreen(
    scheduleId: String? = null,
    onBack: () -> Unit,
    viewModel: ScheduleCreateViewModel = hiltViewModel(),
) {
    LaunchedEffect(scheduleId) {
        if (!scheduleId.isNullOrBlank() && viewModel.editId != scheduleId) viewModel.load(scheduleId)
    }
    LaunchedEffect(viewModel.saved) { if (viewModel.saved) onBack() }
    val editing = !scheduleId.isNullOrBlank()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (editing) "예약 수정" else "예약 메시지 작성") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로") } },
            )
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedTextField(
                viewModel.recipients, { viewModel.recipients = it }, Modifier.fillMaxWidth(),
                label = { Text("받는 사람 (쉼표로 구분)") },
            )
            OutlinedTextField(
                viewModel.message, { viewModel.message = it }, Modifier.fillMaxWidth(),
                label = { Text("메시지") }, minLines = 3,
            )
            OutlinedButton(onClick = viewModel::draft, enabled = !viewModel.drafting) {
                Text(if (viewModel.drafting) "AI 작성 중..." else "AI 초안")
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    viewModel.date, { viewModel.date = it }, Modifier.weight(1f),
                    label = { Text("날짜 (yyyy-MM-dd)") }, singleLine = true,
                )
                OutlinedTextField(
                    viewModel.time, { viewModel.time = it }, Modifier.weight(1f),
                    label = { Text("시간 (HH:mm)") }, singleLine = true,
                )
            }
            viewModel.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Button(onClick = viewModel::save, modifier = Modifier.fillMaxWidth()) { Text("예약 저장") }
        }
    }
}
