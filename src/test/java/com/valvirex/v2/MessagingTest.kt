package com.valvirex.v2

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import android.telephony.SmsManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import com.valvirex.v2.app.MainActivity
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.ConversationDao
import com.valvirex.v2.data.local.db.dao.MessageDao
import com.valvirex.v2.data.local.db.dao.SpamFilterDao
import com.valvirex.v2.data.local.db.entity.CategoryEntity
import com.valvirex.v2.data.local.db.entity.ContactCategoryCrossRef
import com.valvirex.v2.data.local.db.entity.ContactEntity
import com.valvirex.v2.data.local.db.entity.ConversationEntity
import com.valvirex.v2.data.local.db.entity.MessageEntity
import com.valvirex.v2.data.local.db.entity.SpamFilterEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.sync.SmsSyncManager
import com.valvirex.v2.receiver.SmsReceiver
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

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Order 0 makes appReady the outer rule, so its setup is in place before the compose rule
     * launches MainActivity.
     */
    @get:Rule(order = 0)
    val setup = appReady()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val convDao by lazy { TestGraph.get<ConversationDao>("provideConversationDao") }
    private val msgDao by lazy { TestGraph.get<MessageDao>("provideMessageDao") }
    /**
     * A getter, so each read gets the shadow of the current SmsManager; getDefault() covers a null
     * system service.
     */
    private val sms get() = shadowOf(app.getSystemService(SmsManager::class.java) ?: SmsManager.getDefault())

    @Before
    fun idle() = rule.waitForIdle()

    private fun go(route: String) {
        rule.runOnUiThread { rule.activity.navController!!.navigate(route) }
        rule.waitForIdle()
    }
    /** Also runs coroutine resumptions posted to the main looper. */
    private fun until(cond: () -> Boolean) = rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); cond() }
    /**
     * This is a substring match and does not assert, so it can be polled inside until() and
     * negated.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    /**
     * The i-th text-input node in semantics order; the tests rely on the search or recipient field
     * coming first.
     */
    private fun field(i: Int) = rule.onAllNodes(hasSetTextAction())[i]

    @Test
    fun listShowsThreadsButNotSpamSenders() {
        runBlocking {
            // The thread 2 address is in +82 form while the filter below uses 010 form, so hiding
            // it requires the two forms to be matched as one number.
            convDao.upsert(ConversationEntity(1, "01012345678", "김철수", "내일 봬요", 2000, 2))
            convDao.upsert(ConversationEntity(2, "+821055556666", null, "저금리 대출", 3000, 1))
        }
        until { shown("저금리 대출") }
        // a filter added while the list is open hides that sender's thread
        runBlocking { TestGraph.get<SpamFilterDao>("provideSpamFilterDao").insert(SpamFilterEntity(type = SpamFilterEntity.TYPE_NUMBER, value = "01055556666")) }
        until { !shown("저금리 대출") }
        // A hidden thread must not empty the list; the other thread stays and the no-messages text
        // is not shown.
        assertTrue(shown("내일 봬요") && !shown("저금리 대출") && !shown(app.getString(R.string.msg_no_messages)))
    }

    @Test
    fun refreshReimportsThePhoneSms() {
        val ds = TestGraph.get<DataStore<Preferences>>("provideDataStore")
        until { runBlocking { ds.data.first()[AppPreferences.LAST_SMS_IMPORT] } != null } // start import done
        // The rows are seeded only after the startup import has finished, so only the refresh can
        // bring this message in.
        FakePhoneProvider.rows["sms"] = listOf(mapOf("_id" to 11L, "thread_id" to 21L, "address" to "01033334444", "body" to "새로 온 문자", "date" to 5000L, "type" to 1, "read" to 0))
        // Registers the fake under the "sms" authority, so reads of the phone store see the rows
        // above.
        Robolectric.buildContentProvider(FakePhoneProvider::class.java).create("sms")
        rule.onNodeWithContentDescription("새로고침").performClick()
        until { shown("새로 온 문자") }
    }

    @Test
    fun threadIsMarkedReadAndReplyIsSent() {
        runBlocking {
            convDao.upsert(ConversationEntity(5, "01012345678", "김철수", "안녕하세요", 1000, 1))
            msgDao.insert(MessageEntity(threadId = 5, address = "01012345678", body = "안녕하세요", date = 1000, type = MessageEntity.TYPE_RECEIVED))
        }
        // The notification id is the thread id (5); the wait below expects opening the thread to
        // cancel it.
        TestGraph.get<NotificationUtil>("provideNotificationUtil").showNewMessageNotification(5, "김철수", "01012345678", "안녕하세요")
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        go("message_detail/5")
        until {
            shown("안녕하세요") && nm.getNotification(5) == null &&
                runBlocking { convDao.getByThreadId(5)!!.unreadCount == 0 && msgDao.getRecent(5, 5).all { it.read } }
        }
        field(0).performTextInput("네 반갑습니다")
        rule.onNodeWithContentDescription("전송").performClick()
        until { sms.lastSentTextMessageParams?.text == "네 반갑습니다" }
        // Waiting for the sent SMS alone is not enough, because the conversation snippet changes
        // after the message is stored.
        until {
            runBlocking { convDao.getByThreadId(5)!!.snippet == "네 반갑습니다" } // the conversation is updated last
        }
        // A sent reply is stored as sent with STATUS_NONE, not a pending status.
        assertTrue(runBlocking { msgDao.getRecent(5, 1).single().let { it.isSent && it.status == MessageEntity.STATUS_NONE && it.body == "네 반갑습니다" } })
    }

    @Test
    fun readStateAndIncomingSmsStayInStepWithThePhoneStore() {
        val ds = TestGraph.get<DataStore<Preferences>>("provideDataStore")
        until { runBlocking { ds.data.first()[AppPreferences.LAST_SMS_IMPORT] } != null } // start import done
        FakePhoneProvider.rows["sms"] = listOf(1L to "언제 오세요?", 2L to "답장 주세요").map { (id, body) ->
            mapOf("_id" to id, "thread_id" to 7L, "address" to "01012345678", "body" to body, "date" to 1000L * id, "type" to 1, "read" to 0)
        }
        Robolectric.buildContentProvider(FakePhoneProvider::class.java).create("sms")
        val sync = TestGraph.get<SmsSyncManager>("smsSyncManager")
        runBlocking { sync.syncAll() }
        // Both seeded rows have read 0, so a full sync yields 2 unread.
        assertEquals(2, runBlocking { convDao.getByThreadId(7)!!.unreadCount })
        go("message_detail/7")
        // Opening the thread must write read 1 back to the phone store; the next sync then reads
        // the count as 0.
        until { FakePhoneProvider.rows["sms"]!!.all { it["read"] == 1 } }
        runBlocking { sync.syncAll() }
        assertEquals(0, runBlocking { convDao.getByThreadId(7)!!.unreadCount })

        // The PDU array and "3gpp" format are the extras the platform puts on a delivered SMS.
        SmsReceiver().onReceive(app, Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
            .putExtra("pdus", arrayOf<Any>(smsPdu("01012345678", "지금 갑니다"))).putExtra("format", "3gpp"))
        until { FakePhoneProvider.rows["sms"]!!.size == 3 }
        // The receiver itself writes the new row to the phone store: it joins thread 7 as received
        // (type 1) and unread (read 0).
        assertEquals("[7, 1, 0]", FakePhoneProvider.rows["sms"]!!.last().let { listOf(it["thread_id"], it["type"], it["read"]) }.toString())
        runBlocking { sync.syncAll() }
        assertEquals(3, runBlocking { msgDao.countInThread(7) })
        // After the resync there are 3 messages, and only the new one is unread.
        assertEquals(1, runBlocking { convDao.getByThreadId(7)!!.unreadCount })
    }

    @Test
    fun messagingAContactWithoutAThreadSendsInTheNewThread() {
        // the phone's thread store: the thread id for any number, its recipient id and that id's number
        FakePhoneProvider.rows["mms-sms"] = listOf(mapOf("_id" to 42L, "recipient_ids" to "3", "address" to "01012345678"))
        // Registers the fake under "mms-sms", so a thread lookup for the number resolves to id 42.
        Robolectric.buildContentProvider(FakePhoneProvider::class.java).create("mms-sms")
        runBlocking { TestGraph.get<ContactDao>("provideContactDao").upsert(ContactEntity(name = "김철수", phone = "01012345678")) }
        go("contacts")
        until { shown("김철수") }
        rule.onNodeWithContentDescription("문자").performClick()
        // The contact had no thread, so the detail screen is expected to show the bare number.
        until { rule.activity.navController!!.currentDestination?.route == "message_detail/{threadId}" && shown("01012345678") }
        field(0).performTextInput("처음 연락드립니다")
        rule.onNodeWithContentDescription("전송").performClick()
        until { sms.lastSentTextMessageParams?.text == "처음 연락드립니다" }
        assertEquals("01012345678", sms.lastSentTextMessageParams.destinationAddress)
        // The reply must be stored under the provider's thread id 42, not a locally made one.
        until { runBlocking { msgDao.getRecent(42, 1) }.singleOrNull()?.body == "처음 연락드립니다" && shown("처음 연락드립니다") }
    }

    @Test
    fun composeRefusesEmptyFieldsThenSendsAndOpensTheThread() {
        go("compose_message")
        rule.onNodeWithText("전송").performClick()
        until { shown("받는 사람을 입력하세요") }
        field(0).performTextInput("010-1234-5678")
        rule.onNodeWithText("전송").performClick()
        until { shown("메시지를 입력하세요") }
        // Neither refusal may send anything.
        assertEquals(null, sms.lastSentTextMessageParams)
        field(1).performTextInput("처음 보내는 문자")
        rule.onNodeWithText("전송").performClick()
        until { rule.activity.navController!!.currentDestination?.route == "message_detail/{threadId}" }
        // The new thread id is read from the navigation argument as a Long.
        val threadId = rule.activity.navController!!.currentBackStackEntry!!.arguments!!.getLong("threadId")
        // The number is sent exactly as typed, dashes included.
        assertEquals("010-1234-5678", sms.lastSentTextMessageParams.destinationAddress)
        assertEquals("처음 보내는 문자", runBlocking { convDao.getByThreadId(threadId)!!.snippet })
    }

    @Test
    fun contactsFilterBySearchAndCategory() {
        runBlocking {
            val contacts = TestGraph.get<ContactDao>("provideContactDao")
            contacts.upsert(ContactEntity(name = "김철수", phone = "01012345678"))
            contacts.upsert(ContactEntity(name = "이영희", phone = "01098765432"))
            val categories = TestGraph.get<CategoryDao>("provideCategoryDao")
            // insert returns the new category id, and the link is keyed by phone number rather
            // than by contact id.
            categories.addLink(ContactCategoryCrossRef("01098765432", categories.insert(CategoryEntity(name = "VIP"))))
        }
        go("contacts")
        until { shown("김철수") && shown("이영희") }
        field(0).performTextInput("철수")
        until { !shown("이영희") }
        assertTrue(shown("01012345678"))
        // The search is cleared first, so the category filter is not combined with "철수".
        field(0).performTextClearance()
        rule.onNodeWithText("VIP").performClick()
        until { shown("이영희") && !shown("김철수") }
    }
}
