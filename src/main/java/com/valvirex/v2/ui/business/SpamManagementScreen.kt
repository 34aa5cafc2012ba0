package com.valvirex.v2.ui.business

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.data.local.db.entity.SpamFilterEntity
import com.valvirex.v2.ui.viewmodel.SpamManagementViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun SpamManagementTabLabel(title: String) {
    Text(title)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpamManagementScreen(onBack: () -> Unit, viewModel: SpamManagementViewModel = hiltViewModel()) {
    val tabs = remember { listOf("차단 번호", "차단 단어", "차단된 메시지") }
    val selected = remember { mutableIntStateOf(0) }
    val numbers by viewModel.numbers.collectAsState()
    val keywords by viewModel.keywords.collectAsState()
    val caught by viewModel.caught.collectAsState()
    val message by viewModel.message.collectAsState()
    var input by remember { mutableStateOf("") }
    Scaffold(topBar = {
        TopAppBar(title = { Text("스팸 관리") }, navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") }
        })
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            TabRow(selectedTabIndex = selected.intValue) { remember { SpamManagementTabsContent(tabs, selected) }() }
            message?.let { Text(it, Modifier.padding(8.dp)) }
            val tab = selected.intValue
            if (tab < 2) {
                val type = if (tab == 0) SpamFilterEntity.TYPE_NUMBER else SpamFilterEntity.TYPE_KEYWORD
                Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(input, { input = it }, Modifier.weight(1f), singleLine = true,
                        label = { Text(if (tab == 0) "번호" else "단어") })
                    Button(onClick = { if (viewModel.addFilter(type, input)) input = "" }, Modifier.padding(start = 8.dp)) { Text("추가") }
                }
                if (tab == 0) Row(Modifier.padding(horizontal = 8.dp)) {
                    OutlinedButton(onClick = { if (viewModel.report(input)) input = "" }) { Text("서버 신고") }
                    OutlinedButton(onClick = { viewModel.fetchServerList() }, Modifier.padding(start = 8.dp)) { Text("서버 목록 받기") }
                }
                LazyColumn(Modifier.fillMaxSize()) {
                    items(if (tab == 0) numbers else keywords, key = { it.id }) { f ->
                        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(f.value, Modifier.weight(1f))
                            TextButton(onClick = { viewModel.removeFilter(f.id) }) { Text("삭제") }
                        }
                    }
                }
            } else {
                val fmt = remember { SimpleDateFormat("MM/dd HH:mm", Locale.KOREA) }
                LazyColumn(Modifier.fillMaxSize()) {
                    items(caught, key = { it.id }) { m ->
                        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text("${m.address} · ${fmt.format(Date(m.date))}")
                                Text(m.body)
                            }
                            TextButton(onClick = { viewModel.removeCaught(m.id) }) { Text("삭제") }
                        }
                    }
                }
            }
        }
    }
}
