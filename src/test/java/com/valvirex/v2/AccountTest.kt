package com.valvirex.v2

import android.app.Application
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import com.valvirex.v2.app.MainActivity
import com.valvirex.v2.data.local.db.dao.ConversationDao
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.TokenManager
import com.valvirex.v2.data.remote.auth.AuthApiService
import com.valvirex.v2.receiver.SmsReceiver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.AccountStub
import stubs.StubServer
import stubs.StubUser

/**
 * Robolectric UI tests for login, signup, settings and payment, run against the in-process
 * StubServer.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StubServer

    /**
     * Order 0 runs before the activity rule, so the stub server and user kim exist before
     * MainActivity starts.
     */
    @get:Rule(order = 0)
    val setup = appReady {
        server = it
        AccountStub.state(server).users["kim"] = StubUser("kim", "pw1234", "김사장", "01011112222")
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val prefs get() = TestGraph.get<AppPreferences>("appPreferences")
    private val tokens get() = TestGraph.get<TokenManager>("tokenManager")
    private val nav get() = rule.activity.navController!!

    /** Bounded poll: lets the main looper run between checks, up to 10 s. */
    private fun waitFor(cond: () -> Boolean) {
        // 100 rounds of a 100 ms sleep give the 10 s; waitForIdle runs first, so a condition that
        // is already true costs no sleep.
        repeat(100) { rule.waitForIdle(); if (cond()) return; Thread.sleep(100) }
        throw AssertionError("condition not met in 10 s")
    }
    /**
     * onNodeWithText fails at once if the node is not composed yet, so wait for a match first; the
     * returned node still fails if several match.
     */
    private fun node(text: String, sub: Boolean = false): SemanticsNodeInteraction {
        waitFor { rule.onAllNodesWithText(text, sub).fetchSemanticsNodes().isNotEmpty() }
        return rule.onNodeWithText(text, sub)
    }
    /**
     * The field is found by its label; replacement overwrites the content, so typing the password
     * again replaces "wrong" rather than appending.
     */
    private fun type(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)
    private fun click(text: String) {
        waitFor { rule.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // performScrollTo throws outside a scrollable container; runCatching lets the click go
        // ahead either way.
        rule.onNode(hasText(text) and hasClickAction()).apply { runCatching { performScrollTo() } }.performClick()
    }
    private fun go(route: String) {
        // Idle before navigating so the start destination has settled, and after so the new screen
        // is composed before the next lookup.
        rule.waitForIdle(); rule.runOnUiThread { nav.navigate(route) }; rule.waitForIdle()
    }
    private fun routeIs(route: String) = waitFor { nav.currentDestination?.route == route }

    @Test
    fun loginKeepsTokensOnlyForTheRightPasswordAndLogoutClearsThem() {
        go("login")
        // With empty fields the screen must show the validation message and send no login request.
        click("로그인")
        node("아이디와 비밀번호를 입력하세요")
        assertTrue(server.log.none { "auth/login" in it })
        type("아이디", "kim"); type("비밀번호", "wrong")
        click("로그인")
        node("아이디 또는 비밀번호가 올바르지 않습니다")
        assertNull(runBlocking { tokens.getAccessToken() })

        type("비밀번호", "pw1234")
        click("로그인")
        routeIs("conversations") // onClose after success
        val token = runBlocking { tokens.getAccessToken() }!!
        // The stub maps each issued token to its user id, so this checks the stored token was
        // issued for kim.
        assertEquals("kim", server.tokens[token])
        assertEquals("김사장", runBlocking { prefs.userName.first() })

        go("settings")
        node("김사장 (kim)")
        click("로그아웃")
        routeIs("login")
        assertFalse(runBlocking { tokens.isLoggedIn() })
        // After logout, back from login skips settings and lands on conversations.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        routeIs("conversations") // settings left with the account
    }

    @Test
    fun loginFromSettingsReturnsToSettings() {
        go("settings")
        click("로그인")
        routeIs("login")
        type("아이디", "kim"); type("비밀번호", "pw1234")
        click("로그인")
        routeIs("settings")
        node("김사장 (kim)")
    }

    @Test
    fun signupNeedsTheCodeTheServerIssued() {
        val phone = "01098765432"
        go("login")
        click("계정이 없으신가요? 회원가입")
        type("휴대폰 번호", phone)
        click("인증번호 발송")
        // Waiting for the countdown means the send request has been handled before the issued code
        // is read from the stub.
        node("남은 시간", sub = true)
        val code = AccountStub.codeFor(server, phone)!!
        // A wrong code that can never equal the issued one: 111111 if the code is 000000,
        // otherwise 000000.
        type("인증번호", if (code == "000000") "111111" else "000000")
        click("확인")
        node("인증번호가 일치하지 않습니다")
        type("인증번호", code)
        click("확인")
        node("휴대폰 인증 완료")
        type("아이디", "lee"); type("비밀번호", "secret1"); type("이름", "이대표")
        click("가입하기")
        routeIs("login") // back on login, ready to log in with the new account
        assertEquals("이대표", AccountStub.state(server).users["lee"]?.name)
        // Logging in through the API proves the password was stored, not only the name.
        assertTrue(runBlocking { TestGraph.get<AuthApiService>("authApiService").login("lee", "secret1") }.isSuccess)
    }

    @Test
    fun settingsAndAdminSettingsPersist() {
        go("settings")
        node("로그인하지 않음")
        click("기본 문자 앱으로 설정")
        // The default SMS app button must start the RoleManager request intent, which Robolectric
        // records.
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(app).nextStartedActivity?.action)
        rule.onNodeWithContentDescription("알림").performClick()
        val store = TestGraph.get<DataStore<Preferences>>("provideDataStore")
        waitFor { runBlocking { store.data.first()[AppPreferences.NOTIFICATIONS_ENABLED] } == false }
        SmsReceiver().onReceive(app, Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
            .putExtra("pdus", arrayOf<Any>(smsPdu("01044445555", "알림 끔"))).putExtra("format", "3gpp"))
        waitFor { runBlocking { TestGraph.get<ConversationDao>("provideConversationDao").getByAddress("01044445555") } != null }
        // Gives a late notification time to appear, so the empty check below means none was
        // posted, not that it has not arrived yet.
        Thread.sleep(500)
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())

        click("관리자 설정")
        rule.onNodeWithContentDescription("서버 발송 승인 필요").performClick()
        waitFor { runBlocking { prefs.approvalRequired.first() } }
        // 0 is rejected and the stored limit stays at its default.
        type("일일 발송 한도 (건)", "0")
        click("저장")
        node("1 이상의 숫자를 입력하세요")
        assertEquals(AppPreferences.DEFAULT_DAILY_LIMIT, runBlocking { prefs.dailyLimit.first() })
        type("일일 발송 한도 (건)", "50")
        click("저장")
        waitFor { runBlocking { prefs.dailyLimit.first() } == 50 }
    }

    @Test
    fun paymentAddsCreditsOnlyAfterTheOrderIsPaid() {
        assertTrue(runBlocking { TestGraph.get<AuthApiService>("authApiService").login("kim", "pw1234") }.isSuccess)
        go("pricing")
        // [0] picks the first when the label appears more than once.
        rule.onAllNodesWithText("카드 결제")[0].performClick()
        click("결제하기")
        node("주문번호", sub = true)
        // The first payment click creates exactly one order.
        val order = AccountStub.state(server).orders.values.single()
        assertEquals(10_000, order.amount)
        click("결제 확인")
        node("결제가 아직 완료되지 않았습니다")
        assertEquals(0, runBlocking { prefs.credits.first() })

        // Only once the stub marks the order paid does the check add credits: 10,000 at 10 per
        // credit gives 1,000.
        AccountStub.markPaid(server, order.orderId)
        click("결제 확인")
        node("결제가 완료되었습니다")
        assertEquals(1_000, runBlocking { prefs.credits.first() }) // 10원 = 1건
        click("완료")
        routeIs("pricing")
    }

    @Test
    fun paymentWithoutLoginSendsNothing() {
        // The goods name is URI-encoded because it holds a space and a comma; no one is logged in
        // here.
        go("payment/10000/${Uri.encode("크레딧 1,000건")}/credit_charge/card")
        click("결제하기")
        node("로그인이 필요합니다")
        assertTrue(server.log.none { "payments" in it })
    }
}
