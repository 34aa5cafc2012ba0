package com.valvirex.v2.ui.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.ui.viewmodel.CustomerDetailViewModel

/** One customer: name and memo (saved together) and the categories the number belongs to. */
@Composable
fun CustomerDetailScreen(phone: String, onBack: () -> Unit, viewModel: CustomerDetailViewModel = hiltViewModel()) {
    val name by viewModel.name.collectAsState()
    val memo by viewModel.memo.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val message by viewModel.message.collectAsState()
    Scaffold(topBar = { BusinessBackBar("고객 정보", onBack) }) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(phone, style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(name, viewModel::setName, Modifier.fillMaxWidth(), label = { Text("이름") }, singleLine = true)
            OutlinedTextField(memo, viewModel::setMemo, Modifier.fillMaxWidth(), label = { Text("메모") }, minLines = 3)
            Button(onClick = viewModel::save, modifier = Modifier.fillMaxWidth()) { Text("저장") }
            message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
            Text("분류", style = MaterialTheme.typography.titleSmall)
            if (categories.isEmpty()) Text("분류가 없습니다")
            categories.forEach { (category, checked) ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked, { viewModel.setCategory(category.id, it) })
                    Text(category.name)
                }
            }
        }
    }
}
