package com.valvirex.v2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.SmsManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.google.firebase.messaging.RemoteMessage
import com.valvirex.v2.app.MainActivity
import com.valvirex.v2.data.local.db.dao.CustomerDao
import com.valvirex.v2.data.local.db.dao.SmsLogDao
import com.valvirex.v2.data.local.db.dao.TaskDao
import com.valvirex.v2.data.local.db.entity.CustomerEntity
import com.valvirex.v2.data.local.db.entity.SmsLogEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.TokenManager
import com.valvirex.v2.data.remote.auth.AuthApiService
import com.valvirex.v2.domain.engine.CallbackEngine
import com.valvirex.v2.domain.engine.MessageRepository
import com.valvirex.v2.service.SyncService
import com.valvirex.v2.service.ValviRexFcmService
import com.valvirex.v2.util.NotificationUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.AccountStub
import stubs.ServerLinkState
import stubs.StubServer
import stubs.StubUser

@RunWith(RobolectricTestRunner::class)
class ServerLinkTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var server: StubServer
    private val link get() = ServerLinkState.of(server)
    private val app get() = rule.activity.applicationContext
    private val prefs get() = TestGraph.get<AppPreferences>("appPreferences")
    private val roomTasks get() = TestGraph.get<TaskDao>("provideDataTaskDao")
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val lastSms get() = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
    /** What the send engine sent in this test (the SmsManager shadow may keep an earlier test's message). */
    private val engineSent get() = TestGraph.get<MessageRepository>("provideMessageRepository").all()

    @Before
    fun setUp() {
        // Each test gets a fresh stub server, so tasks, tokens and results never carry over.
        server = StubServer.fresh()
    }

    /** Bounded poll: runs the main looper (broadcasts, compose) between short sleeps, up to 5 s. */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!cond()) {
            // Fails with "timed out" after 5 s instead of hanging the run.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun login(user: String = "user1") = runBlocking {
        TestGraph.get<TokenManager>("tokenManager").saveTokens(server.newToken(user), null)
    }

    /**
     * Creates a new service instance on each call, as the system would for separate deliveries.
     */
    private fun fcm() = Robolectric.buildService(ValviRexFcmService::class.java).create().get()

    /** The server queues a task for user1 and pushes it to the phone; returns the task id. */
    private fun pushTask(approval: Boolean, phone: String = "01012345678", text: String = "내일 방문 예정입니다"): String {
        runBlocking { prefs.setApprovalRequired(approval) }
        val id = link.queueTask("user1", phone, text)
        // The push carries the task in its data payload under the keys taskId, phone and message.
        fcm().onMessageReceived(RemoteMessage.Builder("x").addData("taskId", id).addData("phone", phone).addData("message", text).build())
        return id
    }

    private fun approvalNotification(): Notification {
        waitFor { notifications.allNotifications.isNotEmpty() }
        return notifications.allNotifications.single()
    }

    private fun serverStatus(id: String) = link.tasks[id]!!.status
    private fun roomStatus(id: String) = runBlocking { roomTasks.getById(id)?.status }

    @Test
    fun approvalOnShowsNotificationAndApprovingSendsAndReports() {
        login()
        val id = pushTask(approval = true)
        val n = approvalNotification()
        assertEquals(NotificationUtil.CHANNEL_APPROVAL, n.channelId)
        // Action 0 approves and action 1 rejects; the tests below rely on this order.
        assertEquals(listOf("승인", "거절"), n.actions.map { it.title.toString() })
        assertTrue("nothing is sent before approval", engineSent.isEmpty())
        n.actions[0].actionIntent.send()
        waitFor { serverStatus(id) == "SENT" }
        assertEquals("01012345678", lastSms.destinationAddress)
        assertEquals("내일 방문 예정입니다", lastSms.text)
        assertEquals("SENT", roomStatus(id))
        // Approving must also clear the approval notification.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun approvalOffSendsAtOnce() {
        login()
        val id = pushTask(approval = false, phone = "01055556666", text = "바로 발송")
        waitFor { serverStatus(id) == "SENT" }
        assertEquals("01055556666", lastSms.destinationAddress)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun rejectedTaskIsNotSentAndReportedRejected() {
        login()
        val id = pushTask(approval = true)
        approvalNotification().actions[1].actionIntent.send()
        waitFor { serverStatus(id) == "REJECTED" }
        assertTrue(engineSent.isEmpty())
        assertEquals("REJECTED", roomStatus(id))
        // Exactly one result is reported, and it is the rejection.
        assertEquals(listOf("REJECTED"), link.results.map { it.status })
    }

    @Test
    fun engineDailyLimitFollowsTheSettingAndFailsTheTask() {
        login()
        // With a limit of 1 the first task is sent and the second fails; the last SMS staying "첫
        // 번째" shows the second never went out.
        runBlocking { prefs.setDailyLimit(1) }
        val first = pushTask(approval = false, text = "첫 번째")
        val second = pushTask(approval = false, text = "두 번째")
        waitFor { serverStatus(second) == "FAILED" }
        assertEquals("SENT", serverStatus(first))
        assertEquals("첫 번째", lastSms.text)
    }

    @Test
    fun newTokenReachesTheServerWhenLoggedInOrAtTheNextLogin() {
        // No one is logged in, so the token must be held rather than uploaded.
        fcm().onNewToken("tok-before-login")
        assertTrue(link.fcmTokens.isEmpty())
        AccountStub.state(server).users["kim"] = StubUser("kim", "pw1234", "김사장", "01011112222")
        assertTrue(runBlocking { TestGraph.get<AuthApiService>("authApiService").login("kim", "pw1234") }.isSuccess)
        // The token received before login reaches the server at login; the stored value is a JSON
        // string, hence the quotes.
        assertEquals("\"tok-before-login\"", link.fcmTokens["kim"]!!.single()["token"].toString())
        login()
        fcm().onNewToken("tok-1")
        waitFor { link.fcmTokens["user1"]?.isNotEmpty() == true }
        val body = link.fcmTokens["user1"]!!.single()
        assertEquals("\"tok-1\"", body["token"].toString())
        assertTrue(body["deviceId"].toString().length > 10)
    }

    @Test
    fun syncUploadsCustomersAndLogsAndFetchesPendingTasks() {
        login()
        runBlocking {
            TestGraph.get<CustomerDao>("provideCustomerDao").upsert(CustomerEntity("01077778888", "김고객", "VIP"))
            TestGraph.get<SmsLogDao>("provideSmsLogDao").insert(SmsLogEntity(phone = "01077778888", message = "콜백", kind = CallbackEngine.KIND, success = true))
        }
        val pending = link.queueTask("user1", "01033334444", "서버 작업")
        Robolectric.buildService(SyncService::class.java, Intent()).create().startCommand(0, 1)
        // This waits for both the pulled pending task in Room and the recorded sync time.
        waitFor { roomStatus(pending) != null && runBlocking { prefs.lastServerSync.first() } > 0 }
        assertEquals("\"김고객\"", link.customers["user1"]!!["01077778888"]!!["name"].toString())
        assertEquals(1, link.logs["user1"]!!.size)
        // Logs that were uploaded must be marked synced.
        assertTrue(runBlocking { TestGraph.get<SmsLogDao>("provideSmsLogDao").getUnsynced() }.isEmpty())
    }

    @Test
    fun historyScreenAsksForLoginThenListsWhatTheServerRecorded() {
        rule.runOnUiThread { rule.activity.navController!!.navigate("send_history") }
        waitFor { rule.onAllNodesWithText("로그인이 필요합니다").fetchSemanticsNodes().isNotEmpty() }
        login()
        val id = pushTask(approval = false, phone = "01090901212", text = "기록 확인")
        waitFor { serverStatus(id) == "SENT" }
        rule.onNodeWithContentDescription("새로고침").performClick()
        waitFor { rule.onAllNodesWithText("01090901212").fetchSemanticsNodes().isNotEmpty() }
        // The server record appears once, with the sent status label.
        assertEquals(1, rule.onAllNodesWithText("기록 확인").fetchSemanticsNodes().size)
        assertEquals(1, rule.onAllNodesWithText("전송됨").fetchSemanticsNodes().size)
    }
}
