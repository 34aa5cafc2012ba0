package com.valvirex.v2.ui.conversation

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.R
import com.valvirex.v2.ui.viewmodel.ConversationListViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Messages from today show the time and older ones show month and day, with no year. A message at
 * 14:05 today reads "14:05", and one from an earlier day reads like "03/07". A new formatter is
 * built on every call.
 */
internal fun listDate(millis: Long): String =
    SimpleDateFormat(if (DateUtils.isToday(millis)) "HH:mm" else "MM/dd", Locale.getDefault()).format(Date(millis))

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationListScreen(
    onConversationClick: (Long) -> Unit,
    onFabClick: () -> Unit,
    onSettingsClick: () -> Unit,
    permissionsGranted: Boolean,
    viewModel: ConversationListViewModel = hiltViewModel(),
) {
    val conversations by viewModel.conversations.collectAsState()
    val refreshing by viewModel.isRefreshing.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.nav_messages)) },
                actions = {
                    IconButton(onClick = viewModel::refresh, enabled = permissionsGranted && !refreshing) {
                        Icon(Icons.Default.Refresh, contentDescription = "새로고침")
                    }
                    IconButton(onClick = onSettingsClick) { Icon(Icons.Default.Settings, contentDescription = "설정") }
                },
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onFabClick) { Icon(Icons.Default.Add, contentDescription = "새 메시지") }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The permission notice sits above the list and does not hide it.
            if (!permissionsGranted) {
                Text(
                    stringResource(R.string.msg_permission_required),
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(16.dp),
                )
            }
            // The empty notice is shown in addition to the list, and the list then has zero items.
            if (conversations.isEmpty()) {
                Text(stringResource(R.string.msg_no_messages), modifier = Modifier.padding(16.dp))
            }
            LazyColumn {
                // Rows are keyed by threadId, which must be unique across conversations or
                // LazyColumn throws.
                items(conversations, key = { it.threadId }) { c ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onConversationClick(c.threadId) }.padding(16.dp, 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(Modifier.weight(1f)) {
                            // The address is used when no contact name matched. The name is bold
                            // while unreadCount is above zero.
                            Text(
                                c.contactName ?: c.address,
                                fontWeight = if (c.unreadCount > 0) FontWeight.Bold else FontWeight.Normal,
                            )
                            Text(c.snippet, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                        }
                        Column(horizontalAlignment = Alignment.End) {
                            Text(listDate(c.date), style = MaterialTheme.typography.labelSmall)
                            // The badge appears only for counts above zero, so zero or a negative
                            // count shows nothing.
                            if (c.unreadCount > 0) Badge { Text("${c.unreadCount}") }
                        }
                    }
                    HorizontalDivider()
                }
            }
        }
    }
}
