package com.valvirex.v2.ui.business

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valvirex.v2.ui.viewmodel.BusinessHomeViewModel

/** The business tab: today's sends against the daily limit, plan and credits, and one entry per feature. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BusinessHomeScreen(
    onBulkSend: () -> Unit,
    onScheduledMessages: () -> Unit,
    onCallbackSettings: () -> Unit,
    onNavigateToCustomers: () -> Unit,
    onNavigateToSpamDetection: () -> Unit,
    onNavigateToMessageTemplates: () -> Unit,
    onNavigateToSendHistory: () -> Unit,
    onNavigateToAISettings: () -> Unit,
    onSettings: () -> Unit,
    onPricing: () -> Unit,
    onLogout: () -> Unit,
    onLogin: () -> Unit,
    viewModel: BusinessHomeViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    val entries = listOf(
        "대량 발송" to onBulkSend,
        "예약 발송" to onScheduledMessages,
        "콜백 설정" to onCallbackSettings,
        "고객 관리" to onNavigateToCustomers,
        "스팸 관리" to onNavigateToSpamDetection,
        "메시지 템플릿" to onNavigateToMessageTemplates,
        "발송 내역" to onNavigateToSendHistory,
        "AI 설정" to onNavigateToAISettings,
        "설정" to onSettings,
        "요금제" to onPricing,
        if (state.user != null) "로그아웃" to { viewModel.logout(onLogout) } else "로그인" to onLogin,
    )
    Scaffold(topBar = { TopAppBar(title = { Text("비즈니스") }) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState())) {
            Card(Modifier.fillMaxWidth().padding(16.dp)) {
                Column(Modifier.padding(16.dp)) {
                    Text(if (state.user != null) "${state.user}님" else "로그인하지 않음", style = MaterialTheme.typography.titleMedium)
                    Text("오늘 발송: ${state.todayCount} / ${state.dailyLimit}")
                    Text("요금제: ${state.plan} · 크레딧: ${state.credits}")
                }
            }
            entries.forEach { (label, onClick) ->
                Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp))
                HorizontalDivider()
            }
        }
    }
}

/** The top bar of the business sub-screens: a title, a back arrow and optional actions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BusinessBackBar(title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) = TopAppBar(
    title = { Text(title) },
    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") } },
    actions = actions,
)
