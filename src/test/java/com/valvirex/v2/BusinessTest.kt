package com.valvirex.v2

import android.net.Uri
import android.telephony.SmsManager
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.valvirex.v2.app.MainActivity
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.CustomerDao
import com.valvirex.v2.data.local.db.dao.DailyLimitDao
import com.valvirex.v2.data.local.db.dao.MessageTemplateDao
import com.valvirex.v2.data.local.db.entity.CategoryEntity
import com.valvirex.v2.data.local.db.entity.ContactCategoryCrossRef
import com.valvirex.v2.data.local.db.entity.ContactEntity
import com.valvirex.v2.data.local.db.entity.DailyLimitEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.domain.engine.TemplateEngine
import com.valvirex.v2.util.today
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Business screens driven through the UI, with state seeded through the DAOs.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val prefs get() = TestGraph.get<AppPreferences>("appPreferences")
    private val categoryDao get() = TestGraph.get<CategoryDao>("provideCategoryDao")
    private val contactDao get() = TestGraph.get<ContactDao>("provideContactDao")
    private val dailyDao get() = TestGraph.get<DailyLimitDao>("provideDailyLimitDao")
    private val templateDao get() = TestGraph.get<MessageTemplateDao>("provideMessageTemplateDao")
    private val nav get() = rule.activity.navController!!

    /**
     * waitUntil throws after 10 s if the condition stays false.
     */
    private fun waitFor(cond: () -> Boolean) = rule.waitUntil(10_000, cond)
    private fun node(text: String, sub: Boolean = false): SemanticsNodeInteraction {
        waitFor { rule.onAllNodesWithText(text, sub).fetchSemanticsNodes().isNotEmpty() }
        return rule.onNodeWithText(text, sub)
    }
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))
    /**
     * Entries are reached through the business tab; scrolling first because an entry may sit below
     * the visible area.
     */
    private fun open(entry: String) {
        node("비즈니스").performClick()
        node(entry).performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun awaitTemplateList() {
        waitFor { nav.currentDestination?.route == "message_templates" }
        rule.waitForIdle()
    }

    /** Category [name] holding the given contacts (name to phone); returns its id. */
    private fun seed(name: String, vararg contacts: Pair<String, String>): Long = runBlocking {
        val id = categoryDao.insert(CategoryEntity(name = name))
        // The link is keyed by phone, not by contact id.
        contacts.forEach { (n, p) -> contactDao.upsert(ContactEntity(name = n, phone = p)); categoryDao.addLink(ContactCategoryCrossRef(p, id)) }
        id
    }

    @Test
    fun homeShowsTodaysSendsAndLogsOut() {
        runBlocking {
            // Today's count 7 and a limit of 50 give the "7 / 50" line.
            dailyDao.put(DailyLimitEntity(today(), 7))
            prefs.setDailyLimit(50)
            prefs.setTokens("access", "refresh")
            prefs.setUser("kim", "김사장")
        }
        node("비즈니스").performClick()
        node("오늘 발송: 7 / 50")
        node("김사장님")
        node("로그아웃").performScrollTo().performClick()
        waitFor { nav.currentDestination?.route == "login" }
        runBlocking { assertNull(prefs.accessToken.first()); assertNull(prefs.userName.first()) }
    }

    @Test
    fun categoryExpandsToItsContactsWhichOpenTheDetail() {
        seed("VIP", "홍길동" to "01011112222", "김철수" to "01033334444")
        runBlocking { contactDao.upsert(ContactEntity(name = "이영희", phone = "01055556666")) }
        open("고객 관리")
        // "(2)" counts only the two linked contacts; the unlinked 이영희 must not appear when the
        // category is expanded.
        node("VIP (2)", sub = true).performClick()
        node("김철수  01033334444")
        assertTrue(rule.onAllNodesWithText("이영희", substring = true).fetchSemanticsNodes().isEmpty())
        node("홍길동  01011112222").performClick()
        waitFor { nav.currentDestination?.route == "customer_detail/{phone}" }
        assertEquals("01011112222", nav.currentBackStackEntry!!.arguments!!.getString("phone"))
    }

    @Test
    fun customerDetailSavesMemoAndCategory() {
        val vip = seed("VIP")
        runBlocking { contactDao.upsert(ContactEntity(name = "홍길동", phone = "010-1111-2222")) }
        // The dashed phone is encoded to fit in one route segment.
        rule.runOnUiThread { nav.navigate("customer_detail/${Uri.encode("010-1111-2222")}") }
        node("홍길동") // the name comes from the contact
        field("메모").performTextInput("매주 화요일 방문")
        node("저장").performScrollTo().performClick()
        // onNode needs exactly one match; the single seeded category supplies the only toggle.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        val customers = TestGraph.get<CustomerDao>("provideCustomerDao")
        // Memo and category are saved by separate actions, so each is awaited on its own.
        waitFor { runBlocking { customers.getByPhone("010-1111-2222")?.memo == "매주 화요일 방문" } }
        waitFor { runBlocking { categoryDao.getCategoriesForPhone("010-1111-2222").map { it.id } == listOf(vip) } }
        assertEquals("홍길동", runBlocking { customers.getByPhone("010-1111-2222")!!.name })
    }

    @Test
    fun bulkSendGoesToTheCategoryAndStopsAtTheDailyLimit() {
        seed("단골", "가" to "01010000001", "나" to "01010000002", "다" to "01010000003")
        runBlocking { prefs.setDailyLimit(2) }
        open("대량 발송")
        // The first send has no recipient and the second has no message; each must be refused with
        // its own error.
        node("발송").performScrollTo().performClick()
        node("수신자를 선택하세요")
        node("단골").performClick()
        node("수신자 3명")
        node("발송").performScrollTo().performClick()
        node("메시지를 입력하세요")
        // Filled per recipient, so for 나: "나님 <today> 01010000002 세일".
        field("메시지").performTextInput("{name}님 {date} {phone} 세일")
        node("발송").performScrollTo().performClick()
        node("일일 발송 한도에 도달했습니다", sub = true)
        // A limit of 2 with 3 recipients: the first two go out and the third is stopped, with 0
        // failures.
        node("2 / 3 · 성공 2 · 실패 0")
        assertEquals(2, runBlocking { dailyDao.getCount(today()) })
        // Falls back to getDefault when SmsManager is not available as a system service.
        val last = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SmsManager::class.java) ?: SmsManager.getDefault()).lastSentTextMessageParams
        assertEquals("01010000002" to "나님 ${today()} 01010000002 세일", last.destinationAddress to last.text)
    }

    @Test
    fun templateIsCreatedEditedAndDeleted() {
        open("메시지 템플릿")
        node("새 템플릿").performClick()
        field("제목").performTextInput("인사")
        field("내용").performTextInput("{name}님 안녕하세요")
        // The preview fills {name} with a sample name before anything is saved.
        node("홍길동님 안녕하세요") // preview
        node("저장").performScrollTo().performClick()
        // Saving returns to the list, which must be shown before the next tap.
        awaitTemplateList()
        node("인사").performClick()
        waitFor { nav.currentDestination?.route == "message_template_edit/{templateId}" }
        node("{name}님 안녕하세요")
        field("내용").performTextReplacement("{name}님 반갑습니다")
        node("저장").performScrollTo().performClick()
        // The edit must update the same row: one template, title unchanged.
        waitFor { runBlocking { templateDao.getAll().map { it.title to it.content } == listOf("인사" to "{name}님 반갑습니다") } }
        awaitTemplateList()
        node("삭제").performClick()
        waitFor { runBlocking { templateDao.count() == 0 } }
        node("템플릿이 없습니다")
    }

    @Test
    fun templateEngineFillsKnownPlaceholdersOnceAndKeepsUnknownOnes() {
        // One pass only: name's value "{phone}" is not expanded again, and {coupon}, with no
        // value, stays as written.
        val filled = TemplateEngine().fill("{name}님, {date} {coupon} 문의 {phone}", mapOf("name" to "{phone}", "phone" to "010", "date" to "5/1"))
        assertEquals("{phone}님, 5/1 {coupon} 문의 010", filled)
    }
}
