package com.valvirex.v2.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.TokenManager
import com.valvirex.v2.data.remote.auth.serverResult
import com.valvirex.v2.ui.business.CREDIT_PRICE
import com.valvirex.v2.ui.business.PRICING_PRODUCTS
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import javax.inject.Inject

/**
 * applied becomes true only after a PAID order has been credited. checkPayment relies on it to
 * apply a payment at most once.
 */
data class PaymentUiState(
    val loading: Boolean = false,
    val orderId: String? = null,
    val status: String? = null,
    val message: String? = null,
    val applied: Boolean = false,
)

@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val tokenManager: TokenManager,
) : ViewModel() {
    private val _state = MutableStateFlow(PaymentUiState())
    val state: StateFlow<PaymentUiState> = _state

    /** Asks the server to open an order; nothing is sent without a login. */
    fun createOrder(amount: Int, goodsName: String, paymentType: String, payMethod: String) {
        viewModelScope.launch {
            val token = tokenManager.getAccessToken()
            // Without a token the whole state is reset with a message and no request is sent.
            if (token.isNullOrEmpty()) { _state.value = PaymentUiState(message = "로그인이 필요합니다"); return@launch }
            // The state is replaced rather than copied, so any earlier order id, status or applied
            // flag is dropped.
            _state.value = PaymentUiState(loading = true)
            val body = JSONObject().put("amount", amount).put("goodsName", goodsName)
                .put("paymentType", paymentType).put("payMethod", payMethod)
            _state.value = serverResult("POST", "api/payments/orders", body, token).fold(
                { PaymentUiState(orderId = it.optString("orderId"), status = it.optString("status"), message = "결제를 진행해 주세요") },
                { PaymentUiState(message = it.message) })
        }
    }

    /** Reads the order back; only a PAID answer adds the credits or sets the plan, once per order. */
    fun checkPayment() {
        // The flag is read and loading is set before launching. A second tap arriving before the
        // coroutine runs then returns at the guard below instead of applying the payment twice.
        val s = _state.value
        val orderId = s.orderId ?: return
        if (s.applied || s.loading) return
        _state.value = s.copy(loading = true)
        viewModelScope.launch {
            val token = tokenManager.getAccessToken()
            if (token.isNullOrEmpty()) { _state.update { it.copy(loading = false, message = "로그인이 필요합니다") }; return@launch }
            val result = serverResult("GET", "api/payments/orders/$orderId", token = token)
            val order = result.getOrNull()
            if (order == null) {
                _state.update { it.copy(loading = false, message = result.exceptionOrNull()?.message) }; return@launch
            }
            val status = order.optString("status")
            // Any status other than PAID leaves applied false, so the screen keeps offering the
            // status check.
            if (status != "PAID") {
                _state.update { it.copy(loading = false, status = status, message = "결제가 아직 완료되지 않았습니다") }
                return@launch
            }
            val goodsName = order.optString("goodsName")
            if (order.optString("paymentType") == "subscription") {
                // The plan comes from the product whose name matches goodsName. When no product
                // matches, goodsName itself is stored as the plan.
                appPreferences.setPlan(PRICING_PRODUCTS.firstOrNull { it.name == goodsName }?.plan ?: goodsName)
            } else {
                // The amount is taken from the server's order, not from the screen. Integer
                // division drops the remainder, so with a price of 10, an amount of 25 adds 2
                // credits.
                appPreferences.setCredits(appPreferences.credits.first() + order.optInt("amount") / CREDIT_PRICE)
            }
            // Setting applied here blocks any later checkPayment from crediting this order again.
            _state.update { it.copy(loading = false, status = status, applied = true, message = "결제가 완료되었습니다") }
        }
    }
}
