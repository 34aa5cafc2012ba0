package com.valvirex.v2.ui.contacts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.R
import com.valvirex.v2.ui.viewmodel.ContactsScreenViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactsScreen(
    onContactClick: (Long) -> Unit,
    onDial: (String) -> Unit,
    onMessage: (String) -> Unit,
    viewModel: ContactsScreenViewModel = hiltViewModel(),
) {
    val contacts by viewModel.contacts.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val query by viewModel.query.collectAsState()
    val selected by viewModel.selectedCategory.collectAsState()

    Scaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.nav_contacts)) }) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // This field only writes query. The list below reads contacts and does no filtering of
            // its own.
            OutlinedTextField(
                value = query,
                onValueChange = { viewModel.query.value = it },
                label = { Text("검색") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            )
            Row(
                Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // "전체" is the selected chip exactly when no category is chosen. Tapping it clears
                // the filter back to null.
                FilterChip(selected = selected == null, onClick = { viewModel.selectedCategory.value = null }, label = { Text("전체") })
                categories.forEach { cat ->
                    FilterChip(
                        selected = selected == cat.id,
                        onClick = { viewModel.selectedCategory.value = if (selected == cat.id) null else cat.id },
                        label = { Text(cat.name) },
                    )
                }
            }
            LazyColumn {
                // Rows are keyed by contact id, so row state follows the contact when the filter
                // changes the list. LazyColumn throws on duplicate keys, so ids must be unique
                // within contacts.
                items(contacts, key = { it.id }) { c ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onContactClick(c.id) }.padding(16.dp, 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) takes the leftover width, which keeps the call and message
                        // buttons pinned to the right edge.
                        Column(Modifier.weight(1f)) {
                            Text(c.name)
                            Text(c.phone, style = MaterialTheme.typography.bodySmall)
                        }
                        // Both the call and message actions pass the stored phone string
                        // unchanged.
                        IconButton(onClick = { onDial(c.phone) }) { Icon(Icons.Default.Call, contentDescription = "전화") }
                        IconButton(onClick = { onMessage(c.phone) }) { Icon(Icons.Default.Email, contentDescription = "문자") }
                    }
                    HorizontalDivider()
                }
            }
        }
    }
}
