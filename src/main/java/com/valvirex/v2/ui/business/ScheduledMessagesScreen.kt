package com.valvirex.v2.ui.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.data.local.db.entity.ScheduledMessageEntity
import com.valvirex.v2.ui.viewmodel.ScheduledMessagesViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun statusLabel(status: String) = when (status) {
    ScheduledMessageEntity.STATUS_PENDING -> "대기"
    ScheduledMessageEntity.STATUS_SENT -> "전송됨"
    ScheduledMessageEntity.STATUS_FAILED -> "실패"
    ScheduledMessageEntity.STATUS_CANCELLED -> "취소됨"
    else -> status
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduledMessagesScreen(
    onBack: () -> Unit,
    onCreateNew: () -> Unit,
    onEdit: (String) -> Unit,
    viewModel: ScheduledMessagesViewModel = hiltViewModel(),
) {
    val schedules by viewModel.schedules.collectAsState()
    val (pending, done) = schedules.partition { it.status == ScheduledMessageEntity.STATUS_PENDING }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("예약 메시지") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로") } },
            )
        },
        floatingActionButton = { FloatingActionButton(onClick = onCreateNew) { Icon(Icons.Filled.Add, "새 예약") } },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (schedules.isEmpty()) item { Text("예약된 메시지가 없습니다", Modifier.padding(16.dp)) }
            if (pending.isNotEmpty()) item { Text("예정", style = MaterialTheme.typography.titleMedium) }
            items(pending, key = { it.id }) { ScheduleItem(it, viewModel, onEdit) }
            if (done.isNotEmpty()) item { Text("완료", style = MaterialTheme.typography.titleMedium) }
            items(done, key = { it.id }) { ScheduleItem(it, viewModel, onEdit) }
        }
    }
}

@Composable
private fun ScheduleItem(s: ScheduledMessageEntity, viewModel: ScheduledMessagesViewModel, onEdit: (String) -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(s.scheduledTime))
            Text("$time · ${statusLabel(s.status)}", style = MaterialTheme.typography.labelLarge)
            Text("받는 사람: ${s.recipientList.joinToString(", ")}")
            Text(s.content, maxLines = 2)
            Row {
                if (s.status == ScheduledMessageEntity.STATUS_PENDING) {
                    TextButton(onClick = { onEdit(s.id) }) { Text("수정") }
                    TextButton(onClick = { viewModel.cancel(s.id) }) { Text("취소") }
                }
                TextButton(onClick = { viewModel.delete(s.id) }) { Text("삭제") }
            }
        }
    }
}
