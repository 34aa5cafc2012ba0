package com.valvirex.v2

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Telephony
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import com.valvirex.v2.data.local.db.dao.ConversationDao
import com.valvirex.v2.data.local.db.dao.MessageDao
import com.valvirex.v2.data.local.db.dao.SpamFilterDao
import com.valvirex.v2.data.local.db.entity.MessageEntity
import com.valvirex.v2.data.local.db.entity.SpamFilterEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.sync.SmsSyncManager
import com.valvirex.v2.receiver.MmsReceiver
import com.valvirex.v2.receiver.NotificationQuickReplyReceiver
import com.valvirex.v2.receiver.SmsReceiver
import com.valvirex.v2.service.HeadlessSmsSendService
import com.valvirex.v2.service.SmsSendService
import com.valvirex.v2.util.FileUploader
import com.valvirex.v2.util.NotificationUtil
import com.valvirex.v2.util.SmsSender
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** Phone SMS/contacts stand-in: rows by authority, columns in the projection's order; update takes "col = ?" joined by AND. */
class FakePhoneProvider : ContentProvider() {
    /**
     * Shared by every instance, so one map serves both registered authorities; nothing here clears
     * it.
     */
    companion object { val rows = HashMap<String, List<Map<String, Any>>>() }
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, sel: String?, args: Array<out String>?, order: String?): Cursor {
        // A null projection gives a cursor with no columns.
        val cols = projection ?: emptyArray()
        return MatrixCursor(cols).apply { rows[uri.authority].orEmpty().forEach { r -> addRow(cols.map { r[it] }) } }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val list = rows[uri.authority].orEmpty()
        // The next id is the largest _id plus 1, or 1 when empty: rows 1–4 give 5. _id values must
        // be Long for the cast.
        val id = (list.maxOfOrNull { it["_id"] as Long } ?: 0L) + 1
        // "_id" is added last, so the generated id overrides any _id in the values.
        rows[uri.authority!!] = list + (values!!.valueSet().associate { it.key to it.value } + ("_id" to id))
        return ContentUris.withAppendedId(uri, id)
    }
    override fun delete(uri: Uri, sel: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<out String>?): Int {
        // "address = ? AND read = 0" gives (address, ?) and (read, 0); each "?" takes the next arg
        // in order.
        val where = sel!!.split(" AND ").map { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
        val given = args.orEmpty().iterator()
        val wanted = where.map { (col, v) -> col to if (v == "?") given.next() else v }
        var n = 0
        rows[uri.authority!!] = rows[uri.authority].orEmpty().map { r ->
            if (wanted.any { (col, v) -> r[col].toString() != v }) r else { n++; r + values!!.valueSet().associate { it.key to it.value } }
        }
        return n
    }
}

@RunWith(RobolectricTestRunner::class)
class MessagingBackgroundTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val convDao by lazy { TestGraph.get<ConversationDao>("provideConversationDao") }
    private val msgDao by lazy { TestGraph.get<MessageDao>("provideMessageDao") }
    private val nm get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val sms get() = shadowOf(app.getSystemService(SmsManager::class.java) ?: SmsManager.getDefault())

    /**
     * Notifications are not posted without POST_NOTIFICATIONS granted on newer SDKs.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Polls until non-null and idles the main looper between tries; check throws after 10 s.
     * Boolean waits use takeIf { it } to turn false into null.
     */
    private fun <T : Any> await(get: suspend () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            runBlocking { get() }?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }


    /**
     * type 1 is an inbox message and 2 a sent one; read 0 means unread.
     */
    private fun smsRow(id: Long, thread: Long, address: String, body: String, date: Long, type: Int, read: Int) =
        mapOf("_id" to id, "thread_id" to thread, "address" to address, "body" to body, "date" to date, "type" to type, "read" to read)

    @Test
    fun importsPhoneSmsAndContactsOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS)
        // The contact is stored in +82 form, while the messages use 010; the test expects the name
        // to land on thread 7.
        FakePhoneProvider.rows["com.android.contacts"] = listOf(mapOf("display_name" to "김철수", "data1" to "+82 10-1234-5678"))
        FakePhoneProvider.rows["sms"] = listOf(
            smsRow(1, 7, "01012345678", "안녕하세요", 1000, 1, 1),
            smsRow(2, 7, "01012345678", "네 반갑습니다", 2000, 2, 1),
            smsRow(3, 7, "01012345678", "내일 봬요", 4000, 1, 0),
            smsRow(4, 9, "01099998888", "택배 도착", 3000, 1, 0),
        )
        // Registers the provider under both authorities so the content resolver routes queries to
        // it.
        Robolectric.buildContentProvider(FakePhoneProvider::class.java).create("sms")
        Robolectric.buildContentProvider(FakePhoneProvider::class.java).create("com.android.contacts")
        val sync = TestGraph.get<SmsSyncManager>("smsSyncManager")
        assertEquals(4, runBlocking { sync.syncAll() })
        // Rows already imported, matched by _id, are not imported again.
        assertEquals(0, runBlocking { sync.syncAll() }) // same _id: not again
        val convs = runBlocking { convDao.getAll() }
        // Thread 7's newest message (4000) is newer than thread 9's (3000), and it is listed
        // first.
        assertEquals(listOf(7L, 9L), convs.map { it.threadId })
        // The snippet is the newest body; only row 3 is received and unread, so the count is 1.
        assertEquals(listOf("김철수", "내일 봬요", 1), convs[0].let { listOf(it.contactName, it.snippet, it.unreadCount) })
        // Newest first: row 3 is received and unread, row 2 was sent, row 1 was read.
        assertEquals(listOf(true, false, false), runBlocking { msgDao.getRecent(7, 5) }.map { it.type == MessageEntity.TYPE_RECEIVED && !it.read })
        val ds = TestGraph.get<DataStore<Preferences>>("provideDataStore")
        assertTrue(runBlocking { ds.data.first()[AppPreferences.LAST_SMS_IMPORT] ?: 0 } > 0)
    }

    @Test
    fun sendIsRefusedOnceTheDailyLimitIsReached() = runBlocking {
        // A limit of 1 allows the first send and refuses the second.
        TestGraph.get<AppPreferences>("appPreferences").setDailyLimit(1)
        val sender = TestGraph.get<SmsSender>("smsSender")
        val first = sender.sendSms("01012345678", "첫 문자")
        assertTrue(first.error, first.success)
        assertEquals(MessageEntity.STATUS_NONE, msgDao.getRecent(first.threadId, 1).single().status)
        // Cleared so that a null after the refused send proves nothing went out.
        sms.clearLastSentTextMessageParams()
        val second = sender.sendSms("01012345678", "둘째 문자")
        assertTrue(second.limitReached && !second.success)
        assertNull(sms.lastSentTextMessageParams)
        // A refused send is not stored either: the thread still holds one message.
        assertEquals(1, msgDao.countInThread(first.threadId))
    }

    @Test
    fun pictureIsUploadedAndItsLinkSent() = runBlocking {
        val server = StubServer.fresh()
        // An upload needs a token the stub has issued.
        TestGraph.get<AppPreferences>("appPreferences").setTokens(server.newToken("kim"), null)
        val uri = Uri.parse("content://media/external/images/1")
        shadowOf(app.contentResolver).registerInputStream(uri, "PNGDATA".byteInputStream())
        val url = TestGraph.get<FileUploader>("fileUploader").upload(uri).getOrThrow()
        // The returned URL must serve back the uploaded bytes.
        assertEquals("PNGDATA", URL(url).readText())
        val sent = TestGraph.get<SmsSender>("smsSender").sendSms("01012345678", "사진입니다", imageUrl = url)
        assertEquals("사진입니다\n$url", sms.lastSentMultipartTextMessageParams.parts.joinToString("")) // over 70 chars: multipart
        assertEquals(url, msgDao.getRecent(sent.threadId, 1).single().imageUri)
    }

    @Test
    fun incomingSmsAndMmsAreStoredAndNotifiedButSpamIsCaught() {
        val spam = TestGraph.get<SpamFilterDao>("provideSpamFilterDao")
        runBlocking { spam.insert(SpamFilterEntity(type = SpamFilterEntity.TYPE_NUMBER, value = "01055556666")) }
        // The first two parts come from the same sender and must join into one message. The spam
        // entry is stored in 0-prefixed form while the third PDU carries +82, and the test expects
        // it caught.
        val pdus = arrayOf<Any>(smsPdu("01012345678", "내일 "), smsPdu("01012345678", "3시에 봬요"), smsPdu("+821055556666", "저금리 대출"))
        SmsReceiver().onReceive(app, Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION).putExtra("pdus", pdus).putExtra("format", "3gpp"))
        val conv = await { convDao.getByAddress("01012345678") }
        assertEquals(listOf("내일 3시에 봬요", 1), listOf(conv.snippet, conv.unreadCount))
        assertFalse(runBlocking { msgDao.getRecent(conv.threadId, 1).single().read })
        // The notification id is the thread id as an Int.
        val n = nm.getNotification(conv.threadId.toInt())
        assertEquals(NotificationUtil.CHANNEL_MESSAGES, n.channelId)
        assertEquals("내일 3시에 봬요", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("저금리 대출", await { spam.observeCaught().first().firstOrNull() }.body)
        // A caught message creates no conversation.
        assertNull(runBlocking { convDao.getByAddress("+821055556666") })

        // MmsReceiver must take 01077778888 out of these raw bytes; the new conversation's snippet
        // is [MMS].
        val header = byteArrayOf(0x8C.toByte(), 0x82.toByte(), 0x89.toByte(), 23, 0x80.toByte())
        MmsReceiver().onReceive(app, Intent(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION)
            .putExtra("data", header + "01077778888/TYPE=PLMN".toByteArray() + byteArrayOf(0)))
        assertEquals("[MMS]", await { convDao.getByAddress("01077778888") }.snippet)
    }

    @Test
    fun notificationReplyAndQuickReplySend() {
        TestGraph.get<NotificationUtil>("provideNotificationUtil").showNewMessageNotification(3, "김철수", "01012345678", "어디세요?")
        val n = nm.getNotification(3)
        // The tap intent carries threadId, which MainActivity opens as the thread.
        assertEquals(3L, shadowOf(n.contentIntent).savedIntent.getLongExtra("threadId", 0))
        val action = n.actions.single()
        val reply = shadowOf(action.actionIntent).savedIntent
        // Puts the reply into the intent the way the system does when the user answers from the
        // notification.
        RemoteInput.addResultsToIntent(action.remoteInputs, reply, Bundle().apply { putCharSequence(NotificationUtil.KEY_REPLY_TEXT, "곧 도착해요") })
        app.sendBroadcast(reply)
        // Filtered by text, so an older send is never taken for this one.
        assertEquals("01012345678", await { sms.lastSentTextMessageParams?.takeIf { it.text == "곧 도착해요" } }.destinationAddress)

        app.sendBroadcast(Intent(app, NotificationQuickReplyReceiver::class.java).putExtra("address", "01099990000").putExtra("message", "확인했습니다"))
        assertEquals("01099990000", await { sms.lastSentTextMessageParams?.takeIf { it.text == "확인했습니다" } }.destinationAddress)
    }

    @Test
    fun sendServicesSendAndReportTheResult() {
        Robolectric.buildService(SmsSendService::class.java, Intent()
            .putExtra(SmsSendService.EXTRA_ADDRESS, "010-2222-3333").putExtra(SmsSendService.EXTRA_MESSAGE, "자동 응답입니다"))
            .create().startCommand(0, 1)
        val result = await { nm.allNotifications.firstOrNull { it.channelId == NotificationUtil.CHANNEL_SEND_RESULT } }
        assertEquals(app.getString(R.string.msg_sent), result.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The dashes are stripped: 010-2222-3333 is sent to 01022223333.
        assertEquals("01022223333", sms.lastSentTextMessageParams.destinationAddress)

        Robolectric.buildService(HeadlessSmsSendService::class.java,
            Intent(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE, Uri.parse("smsto:010-4444-5555;01066667777"))
                .putExtra(Intent.EXTRA_TEXT, "통화 중입니다")).create().startCommand(0, 1)
        await { listOf("01044445555", "01066667777").all { convDao.getByAddress(it)?.snippet == "통화 중입니다" }.takeIf { it } }
    }

    @Test
    fun failedSendOffersARetryThatSends() {
        val prefs = TestGraph.get<AppPreferences>("appPreferences")
        // A limit of 0 makes the send fail and posts the retry notification.
        runBlocking { prefs.setDailyLimit(0) }
        Robolectric.buildService(SmsSendService::class.java, Intent()
            .putExtra(SmsSendService.EXTRA_ADDRESS, "01022223333").putExtra(SmsSendService.EXTRA_MESSAGE, "다시 보냅니다"))
            .create().startCommand(0, 1)
        val failed = await { nm.allNotifications.firstOrNull { it.channelId == NotificationUtil.CHANNEL_SEND_RESULT } }
        assertEquals(app.getString(R.string.msg_failed), failed.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Raised before the retry so that the retry can succeed.
        runBlocking { prefs.setDailyLimit(10) }
        app.sendBroadcast(shadowOf(failed.actions.single().actionIntent).savedIntent)
        assertEquals("01022223333", await { sms.lastSentTextMessageParams?.takeIf { it.text == "다시 보냅니다" } }.destinationAddress)
    }
}
