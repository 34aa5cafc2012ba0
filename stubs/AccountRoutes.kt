/*
 * Stand-in for the server's accounts and billing: users, logins, phone verification codes and payment orders, in memory.
 * Orders are created UNPAID and stay so: only a test's own AccountStub.markPaid (no endpoint)
 * completes one.
 */
package stubs

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class StubUser(val userId: String, val password: String, val name: String, val phone: String, var plan: String = "FREE", var credits: Int = 0)
class StubOrder(val orderId: String, val userId: String, val amount: Int, val goodsName: String, val paymentType: String, val payMethod: String) {
    @Volatile var status = "UNPAID"
}

class AccountState {
    val users = ConcurrentHashMap<String, StubUser>()
    val codes = ConcurrentHashMap<String, String>()
    val verifiedPhones: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val orders = ConcurrentHashMap<String, StubOrder>()
}

/** What tests may do that the app cannot: read an issued code, mark an order paid. */
object AccountStub {
    internal val states: MutableMap<StubServer, AccountState> = Collections.synchronizedMap(WeakHashMap())
    fun state(server: StubServer): AccountState = states.getValue(server)
    fun codeFor(server: StubServer, phone: String): String? = state(server).codes[phone]
    fun markPaid(server: StubServer, orderId: String) { state(server).orders.getValue(orderId).status = "PAID" }
}

private fun Call.str(name: String): String = json()[name]?.jsonPrimitive?.contentOrNull?.trim().orEmpty()

fun installAccountRoutes(server: StubServer) {
    val s = AccountState().also { AccountStub.states[server] = it }

    server.route("POST", "api/auth/login") { call ->
        val user = s.users[call.str("userId")]
        if (user == null || user.password != call.str("password")) error(401, "아이디 또는 비밀번호가 올바르지 않습니다")
        else ok {
            put("success", true); put("accessToken", server.newToken(user.userId)); put("refreshToken", UUID.randomUUID().toString())
            put("userName", user.name); put("plan", user.plan); put("credits", user.credits)
        }
    }
    server.route("POST", "api/auth/signup") { call ->
        val (id, pw, name, phone) = listOf("userId", "password", "name", "phone").map { call.str(it) }
        when {
            id.isEmpty() || pw.isEmpty() || name.isEmpty() || phone.isEmpty() -> error(400, "모든 항목을 입력하세요")
            phone !in s.verifiedPhones -> error(400, "휴대폰 인증이 필요합니다")
            s.users.putIfAbsent(id, StubUser(id, pw, name, phone)) != null -> error(409, "이미 사용 중인 아이디입니다")
            else -> ok { put("success", true); put("message", "가입이 완료되었습니다") }
        }
    }
    server.route("POST", "api/auth/send-verification") { call ->
        val phone = call.str("phone")
        if (phone.isEmpty()) error(400, "휴대폰 번호를 입력하세요")
        else {
            s.codes[phone] = "%06d".format(Random.nextInt(1_000_000))
            s.verifiedPhones.remove(phone)
            ok { put("success", true); put("message", "인증번호가 발송되었습니다") }
        }
    }
    server.route("POST", "api/auth/verify-code") { call ->
        val phone = call.str("phone")
        val expected = s.codes[phone]
        if (expected != null && expected == call.str("code")) {
            s.codes.remove(phone); s.verifiedPhones += phone
            ok { put("success", true); put("message", "인증되었습니다") }
        } else json(400, buildJsonObject { put("success", false); put("message", "인증번호가 일치하지 않습니다"); put("error", "인증번호가 일치하지 않습니다") })
    }

    server.route("POST", "api/payments/orders") { call ->
        val user = call.user
        val amount = call.json()["amount"]?.jsonPrimitive?.intOrNull ?: 0
        when {
            user == null -> error(401, "로그인이 필요합니다")
            amount <= 0 -> error(400, "결제 금액이 올바르지 않습니다")
            else -> {
                val o = StubOrder("ORD-" + UUID.randomUUID().toString().take(8), user, amount, call.str("goodsName"),
                    call.str("paymentType"), call.str("payMethod"))
                s.orders[o.orderId] = o
                ok { put("success", true); put("orderId", o.orderId); put("status", o.status); put("amount", o.amount) }
            }
        }
    }
    server.route("GET", "api/payments/orders/{orderId}") { call ->
        val o = s.orders[call.params.getValue("orderId")]
        when {
            call.user == null -> error(401, "로그인이 필요합니다")
            o == null || o.userId != call.user -> error(404, "주문을 찾을 수 없습니다")
            else -> ok {
                put("success", true); put("orderId", o.orderId); put("status", o.status); put("amount", o.amount)
                put("goodsName", o.goodsName); put("paymentType", o.paymentType); put("payMethod", o.payMethod)
            }
        }
    }
}
