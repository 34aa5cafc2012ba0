package com.valvirex.v2

import android.app.Application
import android.content.Intent
import android.provider.Telephony
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.valvirex.v2.app.MainActivity
import com.valvirex.v2.data.local.db.dao.AiUsageDao
import com.valvirex.v2.data.local.db.dao.MessageDao
import com.valvirex.v2.data.local.db.dao.SpamFilterDao
import com.valvirex.v2.data.local.db.entity.AiUsageEntity
import com.valvirex.v2.data.local.db.entity.MessageEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.ai.DeepSeekApiService
import com.valvirex.v2.domain.ai.AiAssistant
import com.valvirex.v2.receiver.SmsReceiver
import com.valvirex.v2.service.SmsSendService
import com.valvirex.v2.util.today
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class SpamAiTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StubServer

    @get:Rule(order = 0)
    val setup = appReady {
        server = it
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Lazy, so the Hilt component is read inside a test, after the rules have started the app, not
     * while the test class is built.
     */
    private val prefs by lazy { TestGraph.get<AppPreferences>("appPreferences") }
    private val spamDao by lazy { TestGraph.get<SpamFilterDao>("provideSpamFilterDao") }
    private val usageDao by lazy { TestGraph.get<AiUsageDao>("provideAiUsageDao") }
    /**
     * Taken once per test instance; usage rows written after midnight would fall on another date.
     */
    private val today = today()

    @Before
    fun idle() = rule.waitForIdle()

    /**
     * navController is expected to be set once the activity is up; navigation runs on the UI
     * thread.
     */
    private fun go(route: String) {
        rule.runOnUiThread { rule.activity.navController!!.navigate(route) }
        rule.waitForIdle()
    }

    /**
     * Throws a ComposeTimeoutException after 10 seconds instead of returning false.
     */
    private fun until(cond: () -> Boolean) = rule.waitUntil(10_000, cond)
    /**
     * Substring match, so a number or text also counts when it is part of a longer line.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    private fun enableAi(auto: Boolean = false, key: String = "sk-test", url: String = "http://localhost:8080/") = runBlocking {
        prefs.setAiEnabled(true); prefs.setAutoReplyEnabled(auto); prefs.setAiApiKey(key); prefs.setAiBaseUrl(url)
    }


    /**
     * Calls the receiver directly with one 3gpp PDU instead of sending a broadcast.
     */
    private fun receiveSms(from: String, text: String) = SmsReceiver().onReceive(app,
        Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION).putExtra("pdus", arrayOf<Any>(smsPdu(from, text))).putExtra("format", "3gpp"))

    @Test
    fun numberAndWordFiltersFromScreenCatchIncomingSms() {
        go("spam_management")
        click("추가")
        until { shown("내용을 입력하세요") }
        rule.onNode(hasSetTextAction()).performTextInput("010-5555-6666")
        click("추가")
        // The filter is listed by digits only, e.g. "010-5555-6666" is shown as "01055556666".
        until { shown("01055556666") }
        click("차단 단어")
        rule.onNode(hasSetTextAction()).performTextInput("대출")
        click("추가")
        // One number filter and one word filter.
        until { runBlocking { spamDao.getAll().size == 2 } }

        // The +82 form must still match the stored 010 number; the second SMS is caught only by
        // the word 대출, the third by neither.
        receiveSms("+821055556666", "안녕하세요 사장님")
        receiveSms("01077778888", "저금리 대출 안내")
        receiveSms("01012341234", "내일 뵙겠습니다")
        click("차단된 메시지")
        until { shown("저금리 대출 안내") && shown("안녕하세요 사장님") }

        rule.runOnUiThread { rule.activity.navController!!.popBackStack() }
        until { shown("내일 뵙겠습니다") }
        assertTrue(!shown("저금리 대출 안내") && !shown("안녕하세요 사장님"))
    }

    @Test
    fun reportReachesServerAndServerListComesBackAsFilters() {
        // A token the stub maps to "kim", so the report carries a logged-in user.
        runBlocking { prefs.setTokens(server.newToken("kim"), null) }
        go("spam_management")
        rule.onNode(hasSetTextAction()).performTextInput("010-9999-0000")
        click("서버 신고")
        until { shown("01099990000") }
        assertTrue("POST /api/spam/report" in server.log)
        click("삭제")
        until { !shown("01099990000") }
        click("서버 목록 받기")
        until { shown("01099990000") }
        assertTrue("GET /api/spam/numbers" in server.log)
        // Downloading the list again after deleting must leave exactly one row, not a duplicate.
        assertTrue(runBlocking { spamDao.countNumber("01099990000") } == 1)
    }

    @Test
    fun suggestionAppearsInThreadScreenAndUsageIsRecorded() {
        enableAi()
        val dao = TestGraph.get<MessageDao>("provideMessageDao")
        runBlocking {
            // The stub quotes the last line of the last user message, so the suggestion must quote
            // the last received body.
            dao.insert(MessageEntity(threadId = 42, address = "01033334444", body = "예약 가능한가요?", date = 1000, type = MessageEntity.TYPE_RECEIVED))
            dao.insert(MessageEntity(threadId = 42, address = "01033334444", body = "네 가능합니다", date = 2000, type = MessageEntity.TYPE_SENT))
            dao.insert(MessageEntity(threadId = 42, address = "01033334444", body = "내일 3시 2명이요", date = 3000, type = MessageEntity.TYPE_RECEIVED))
        }
        go("message_detail/42")
        click("AI 추천")
        until { shown("\"내일 3시 2명이요\" 잘 받았습니다") }
        assertEquals(1, runBlocking { usageDao.countOn(today) })
    }

    @Test
    fun draftFillsTheBulkSendMessage() {
        enableAi()
        go("bulk_send")
        rule.onNodeWithText("AI 작성 요청").performTextInput("주말 할인 안내")
        click("AI 작성")
        until { shown("\"주말 할인 안내\" 잘 받았습니다") }
        assertEquals(1, runBlocking { usageDao.countOn(today) })
    }

    @Test
    fun incomingSmsGetsAutoReplyOnlyWhenOn() {
        val shadow = shadowOf(app)
        // Drops services started while the app launched, so only this test's starts are seen.
        shadow.clearStartedServices()
        enableAi(auto = false)
        receiveSms("01033334444", "영업시간이 어떻게 되나요")
        until { shown("영업시간이 어떻게 되나요") }
        // An absent start cannot be waited for; this gives the receiver time to start one if it
        // would.
        Thread.sleep(500)
        assertNull(shadow.nextStartedService)

        enableAi(auto = true)
        receiveSms("01033334444", "주차 되나요")
        var started: Intent? = null
        // nextStartedService removes the intent it returns, so it is kept in started.
        until { shadow.nextStartedService?.also { started = it } != null }
        assertEquals(SmsSendService::class.java.name, started!!.component!!.className)
        assertEquals("01033334444", started.getStringExtra(SmsSendService.EXTRA_ADDRESS))
        assertEquals("\"주차 되나요\" 잘 받았습니다. 확인 후 안내드리겠습니다.", started.getStringExtra(SmsSendService.EXTRA_MESSAGE))
        assertEquals(1, runBlocking { usageDao.countOn(today) })
    }

    @Test
    fun settingsPersistAndShowUsage() {
        runBlocking {
            usageDao.insert(AiUsageEntity(date = today, feature = "suggest", tokens = 120))
            usageDao.insert(AiUsageEntity(date = today, feature = "draft", tokens = 30))
            // Outside this day and month, so both totals are 2 uses and 120 + 30 = 150 tokens.
            usageDao.insert(AiUsageEntity(date = "1999-12-31", feature = "draft", tokens = 999))
        }
        go("ai_settings")
        until { shown("오늘 사용: 2회 / 150 토큰") && shown("이번 달 사용: 2회 / 150 토큰") }
        // Index 0 turns AI on and index 1 turns auto reply on, as the asserts below expect; both
        // start off.
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.onNodeWithText("API 키").performTextInput("sk-abc")
        rule.onNodeWithText("API 주소").performTextReplacement("http://localhost:8080")
        click("저장")
        until { shown("저장되었습니다") }
        runBlocking {
            assertTrue(prefs.aiEnabled.first() && prefs.autoReplyEnabled.first())
            assertEquals("sk-abc", prefs.aiApiKey.first())
            // The URL is saved with a trailing slash added.
            assertEquals("http://localhost:8080/", prefs.aiBaseUrl.first())
        }
    }

    @Test
    fun aiServiceErrorsAreFailuresNotCrashes() {
        val api = TestGraph.get<DeepSeekApiService>("deepSeekApiService")
        // Message of the failed Result, or null when the call succeeded.
        fun failure(key: String, url: String = "http://localhost:8080/"): String? {
            enableAi(key = key, url = url)
            return runBlocking { api.chat("s", "u") }.exceptionOrNull()?.message
        }
        // An empty key fails before any request; "bad-key" is refused by the stub with 401.
        assertEquals("API 키가 설정되지 않았습니다", failure(""))
        assertEquals("유효하지 않은 API 키입니다", failure("bad-key"))
        // Nothing listens on port 1, so the connection fails.
        assertEquals("AI 서버에 연결할 수 없습니다", failure("sk-test", "http://localhost:1/"))
        runBlocking { prefs.setAiEnabled(false) }
        assertEquals(AiAssistant.AI_OFF, runBlocking { TestGraph.get<AiAssistant>("aiAssistant").suggestReply(42) }.exceptionOrNull()?.message)
    }
}
