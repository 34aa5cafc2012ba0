package com.valvirex.v2.ui.payment

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/** onSuccess(paid, orderId, message) when the user leaves after a completed payment. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentScreen(
    amount: Int,
    goodsName: String,
    paymentType: String,
    payMethod: String,
    onSuccess: (Boolean, String, String) -> Unit,
    onBack: () -> Unit,
    viewModel: PaymentViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    Scaffold(topBar = {
        TopAppBar(title = { Text("결제") }, navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") }
        })
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(goodsName, style = MaterialTheme.typography.titleLarge)
            // %,d groups thousands with the default locale's separator, so 15000 shows as
            // "15,000원".
            Text("결제 금액: %,d원".format(amount))
            // Only "card" is translated; any other method code is shown as it is.
            Text("결제 수단: " + if (payMethod == "card") "카드" else payMethod)
            state.orderId?.let { Text("주문번호: $it") }
            // Only "PAID" reads as complete. Any other status is shown in parentheses after "결제
            // 대기".
            state.status?.let { Text("상태: " + if (it == "PAID") "결제 완료" else "결제 대기 ($it)") }
            state.message?.let { Text(it) }
            when {
                // The order of these branches matters. A finished payment shows only "완료", with no
                // order id it offers to create one, and otherwise it offers a status check.
                // onSuccess receives true plus the order id and message, with empty strings
                // standing in for null.
                state.applied -> Button(onClick = { onSuccess(true, state.orderId.orEmpty(), state.message.orEmpty()) },
                    modifier = Modifier.fillMaxWidth()) { Text("완료") }
                state.orderId == null -> Button(onClick = { viewModel.createOrder(amount, goodsName, paymentType, payMethod) },
                    enabled = !state.loading, modifier = Modifier.fillMaxWidth()) { Text("결제하기") }
                else -> Button(onClick = viewModel::checkPayment, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
                    Text("결제 확인")
                }
            }
        }
    }
}
