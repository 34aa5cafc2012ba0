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
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.ui.viewmodel.SendHistoryViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun historyStatusLabel(status: String) = when (status) {
    "SENT" -> "전송됨"
    "FAILED" -> "실패"
    "REJECTED" -> "거절됨"
    "PENDING" -> "대기"
    else -> status
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendHistoryScreen(onBack: () -> Unit, viewModel: SendHistoryViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("발송 내역") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로") } },
                actions = { IconButton(onClick = { viewModel.refresh() }) { Icon(Icons.Filled.Refresh, "새로고침") } },
            )
        },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            when {
                state.loading -> item { CircularProgressIndicator(Modifier.padding(16.dp)) }
                state.error != null -> item { Text(state.error!!, Modifier.padding(16.dp)) }
                state.items.isEmpty() -> item { Text("발송 내역이 없습니다", Modifier.padding(16.dp)) }
            }
            items(state.items, key = { it.taskId }) { h ->
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(12.dp)) {
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(h.phone, style = MaterialTheme.typography.titleSmall)
                            Text(historyStatusLabel(h.status), style = MaterialTheme.typography.labelMedium)
                        }
                        Text(h.message, style = MaterialTheme.typography.bodyMedium)
                        Text(
                            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(h.time)),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
