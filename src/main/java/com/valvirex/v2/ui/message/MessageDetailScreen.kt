package com.valvirex.v2.ui.message

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.ui.components.MessageBubble
import com.valvirex.v2.ui.viewmodel.MessageDetailViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageDetailScreen(
    threadId: Long,
    onBack: () -> Unit,
    viewModel: MessageDetailViewModel = hiltViewModel(),
) {
    val messages by viewModel.messages.collectAsState()
    val conversation by viewModel.conversation.collectAsState()
    val recipient by viewModel.recipient.collectAsState()
    val reply by viewModel.replyText.collectAsState()
    val busy by viewModel.busy.collectAsState()
    val error by viewModel.error.collectAsState()
    val listState = rememberLazyListState()
    // GetContent returns null when the user backs out of the picker, and only a real uri is passed
    // to attach.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.attach(uri)
    }
    // Keyed on threadId, so open runs again if this screen is reused for a different thread, but
    // not on recomposition.
    LaunchedEffect(threadId) { viewModel.open(threadId) }
    // Keyed on the message count, so the list jumps to the newest item when a message is added or
    // removed, not when one is edited. The isNotEmpty check keeps the index from becoming -1.
    LaunchedEffect(messages.size) { if (messages.isNotEmpty()) listState.scrollToItem(messages.size - 1) }
    // Only the time is shown, so messages from different days show no date.
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(conversation?.let { it.contactName ?: it.address } ?: recipient ?: "") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            LazyColumn(Modifier.weight(1f).padding(horizontal = 8.dp), state = listState) {
                items(messages, key = { it.id }) { m ->
                    MessageBubble(
                        text = m.body,
                        isSent = m.isSent,
                        timestamp = timeFormat.format(Date(m.date)),
                        imageUrl = m.imageUri,
                        isRead = m.read,
                        status = m.status,
                        modifier = Modifier.padding(vertical = 4.dp),
                    )
                }
            }
            error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 8.dp)) }
            Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // Attaching is disabled while busy is true.
                IconButton(onClick = { picker.launch("image/*") }, enabled = !busy) {
                    Icon(Icons.Default.Add, contentDescription = "사진 첨부")
                }
                OutlinedTextField(
                    value = reply,
                    onValueChange = { viewModel.replyText.value = it },
                    placeholder = { Text("메시지 입력") },
                    modifier = Modifier.weight(1f),
                )
                TextButton(onClick = viewModel::suggestReply) { Text("AI 추천") }
                // Send needs non-blank text, so a reply made only of whitespace keeps the button
                // disabled.
                IconButton(onClick = viewModel::send, enabled = !busy && reply.isNotBlank()) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "전송")
                }
            }
        }
    }
}
