package com.valvirex.v2.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.ui.viewmodel.ComposeMessageViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeMessageScreen(
    onBack: () -> Unit,
    onNavigateToThread: (Long) -> Unit,
    prefillPhone: String?,
    viewModel: ComposeMessageViewModel = hiltViewModel(),
) {
    val recipient by viewModel.recipient.collectAsState()
    val message by viewModel.message.collectAsState()
    val suggestions by viewModel.suggestions.collectAsState()
    val error by viewModel.error.collectAsState()
    val sending by viewModel.sending.collectAsState()
    // Keyed on prefillPhone, so this runs once per distinct value and not on every recomposition.
    // Edits to the recipient field are not overwritten when the screen redraws, and a null value
    // leaves the field as it is.
    LaunchedEffect(prefillPhone) { prefillPhone?.let(viewModel::prefill) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("새 메시지") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
            OutlinedTextField(
                value = recipient,
                onValueChange = viewModel::setRecipient,
                label = { Text("받는 사람") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // Matching contacts appear as plain rows under the recipient field. Tapping one hands
            // that contact to pick.
            suggestions.forEach { c ->
                Text(
                    "${c.name}  ${c.phone}",
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.pick(c) }.padding(8.dp),
                )
            }
            OutlinedTextField(
                value = message,
                onValueChange = { viewModel.message.value = it },
                label = { Text("메시지") },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                minLines = 4,
            )
            error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 8.dp)) }
            // The button is disabled while sending is true, so repeat taps do not reach send
            // during that time. send is given the navigation callback and decides when to call it.
            Button(
                onClick = { viewModel.send(onNavigateToThread) },
                enabled = !sending,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            ) { Text("전송") }
        }
    }
}
