package com.valvirex.v2.ui.business

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.ui.viewmodel.MessageTemplateViewModel

/** The saved message templates: tap one to edit it, delete it, or create a new one. */
@Composable
fun MessageTemplateScreen(
    onBack: () -> Unit,
    onCreateTemplate: () -> Unit,
    onEditTemplate: (Long) -> Unit,
    viewModel: MessageTemplateViewModel = hiltViewModel(),
) {
    val templates by viewModel.templates.collectAsState()
    Scaffold(topBar = { BusinessBackBar("메시지 템플릿", onBack) { TextButton(onClick = onCreateTemplate) { Text("새 템플릿") } } }) { padding ->
        if (templates.isEmpty()) Text("템플릿이 없습니다", Modifier.padding(padding).padding(16.dp))
        LazyColumn(Modifier.padding(padding).fillMaxSize()) {
            items(templates, key = { it.id }) { t ->
                Row(
                    Modifier.fillMaxWidth().clickable { onEditTemplate(t.id) }.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(t.title, style = MaterialTheme.typography.titleSmall)
                        Text(t.content, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                    }
                    TextButton(onClick = { viewModel.delete(t.id) }) { Text("삭제") }
                }
                HorizontalDivider()
            }
        }
    }
}

/** Creates (templateId null) or edits a template, with a preview filled with sample values. */
@Composable
fun MessageTemplateEditScreen(templateId: Long?, onBack: () -> Unit, viewModel: MessageTemplateViewModel = hiltViewModel()) {
    var title by remember { mutableStateOf("") }
    var content by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(templateId) {
        viewModel.load(templateId) { t -> if (t != null) { title = t.title; content = t.content } }
    }
    Scaffold(topBar = { BusinessBackBar(if (templateId == null) "새 템플릿" else "템플릿 편집", onBack) }) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedTextField(title, { title = it }, Modifier.fillMaxWidth(), label = { Text("제목") }, singleLine = true)
            OutlinedTextField(content, { content = it }, Modifier.fillMaxWidth(), label = { Text("내용") }, minLines = 4)
            Text("{name} 이름, {phone} 전화번호, {date} 날짜", style = MaterialTheme.typography.bodySmall)
            Text("미리보기", style = MaterialTheme.typography.titleSmall)
            Text(viewModel.preview(content))
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Button(
                onClick = { viewModel.save(templateId, title, content) { e -> if (e == null) onBack() else error = e } },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("저장") }
        }
    }
}
