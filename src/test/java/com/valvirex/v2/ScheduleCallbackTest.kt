package com.valvirex.v2

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.valvirex.v2.data.local.db.dao.CallbackSettingDao
import com.valvirex.v2.data.local.db.dao.CategoryDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.CustomerDao
import com.valvirex.v2.data.local.db.dao.ScheduledMessageDao
import com.valvirex.v2.data.local.db.dao.SmsLogDao
import com.valvirex.v2.data.local.db.entity.CallbackSettingEntity
import com.valvirex.v2.data.local.db.entity.CategoryEntity
import com.valvirex.v2.data.local.db.entity.ContactCategoryCrossRef
import com.valvirex.v2.data.local.db.entity.ContactEntity
import com.valvirex.v2.data.local.db.entity.CustomerEntity
import com.valvirex.v2.data.local.db.entity.ScheduledMessageEntity
import com.valvirex.v2.data.local.db.entity.ScheduledMessageEntity.Companion.STATUS_PENDING
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.domain.engine.CallbackEngine
import com.valvirex.v2.receiver.AlarmReceiver
import com.valvirex.v2.receiver.BootReceiver
import com.valvirex.v2.receiver.CallStateReceiver
import com.valvirex.v2.service.CallbackService
import com.valvirex.v2.ui.viewmodel.CallbackSettingsViewModel
import com.valvirex.v2.ui.viewmodel.ScheduleCreateViewModel
import com.valvirex.v2.ui.viewmodel.ScheduledMessagesViewModel
import com.valvirex.v2.util.today
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ScheduleCallbackTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val scheduleDao get() = TestGraph.get<ScheduledMessageDao>("provideScheduledMessageDao")
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)!!)
    /**
     * A getter, so each assertion reads the latest sent message.
     */
    private val lastSms get() = shadowOf(app.getSystemService(SmsManager::class.java) ?: SmsManager.getDefault()).lastSentTextMessageParams
    private val phone = "01012345678"

    /**
     * SEND_SMS is granted before every test, so the send paths reach SmsManager.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)

    /**
     * Up to 300 tries of 20 ms, about 6 s, running main-looper work before each check.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * With no "scheduleId" the view model creates a schedule; with one it loads that schedule for
     * editing.
     */
    private fun createVm(id: String? = null) = ScheduleCreateViewModel(
        scheduleDao, app, TestGraph.get("aiAssistant"),
        SavedStateHandle(if (id == null) emptyMap() else mapOf("scheduleId" to id)),
    )

    /**
     * Only yyyy-MM-dd and HH:mm are set, so any seconds are lost; callers pass minute-truncated
     * times.
     */
    private fun ScheduleCreateViewModel.at(millis: Long) {
        date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis))
        time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
    }

    /**
     * Truncates to the whole minute, e.g. 125_000 becomes 120_000, so the value survives the round
     * trip through at().
     */
    private fun minute(millis: Long) = millis / 60_000 * 60_000

    @Test
    fun createdScheduleSetsAlarmThatSendsAndMarksSent() {
        runBlocking { TestGraph.get<ContactDao>("provideContactDao").upsert(ContactEntity(name = "홍길동", phone = phone)) }
        val vm = createVm()
        val time = minute(System.currentTimeMillis() + 2 * 3_600_000)
        // The spaces around the number are trimmed, but the dashes are kept in the sent
        // destination.
        vm.recipients = " 010-1234-5678 "
        // {name} is filled from the contact with the matching number, {phone} in digit form, and
        // {date} with today().
        vm.message = "{name}님 {phone} {date} 예약 안내"
        vm.at(time)
        vm.save()
        waitFor("save") { vm.saved }
        val id = vm.editId!!
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(time, alarm.triggerAtMs)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType())
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(id, fired.getStringExtra(AlarmReceiver.EXTRA_SCHEDULE_ID))

        // Delivering the saved PendingIntent's intent directly stands in for the alarm going off.
        AlarmReceiver().onReceive(app, fired)
        waitFor("sent status") { runBlocking { scheduleDao.getById(id)!!.status } == ScheduledMessageEntity.STATUS_SENT }
        assertEquals("010-1234-5678", lastSms.destinationAddress)
        assertEquals("홍길동님 $phone ${today()} 예약 안내", lastSms.text)
    }

    @Test
    fun editChangesTimeAndText() {
        val old = System.currentTimeMillis() + 3_600_000
        runBlocking { scheduleDao.upsert(ScheduledMessageEntity("s1", phone, "원래 내용", old)) }
        val vm = createVm("s1")
        waitFor("load") { vm.message == "원래 내용" }
        val newTime = minute(old + 86_400_000)
        vm.message = "바뀐 내용"
        vm.at(newTime)
        vm.save()
        waitFor("save") { vm.saved }
        val s = runBlocking { scheduleDao.getById("s1") }!!
        assertEquals("바뀐 내용", s.content)
        assertEquals(newTime, s.scheduledTime)
        assertEquals(STATUS_PENDING, s.status)
        // Editing must replace the alarm with one at the new time.
        assertEquals(newTime, alarms.peekNextScheduledAlarm()!!.triggerAtMs)
    }

    @Test
    fun pastTimeAndMissingRecipientsAreRefused() {
        val vm = createVm()
        vm.message = "안내"
        vm.save()
        // Asserted right after save, without running the looper; the past-time refusal below is
        // asserted only after an idle.
        assertEquals("받는 사람을 입력하세요", vm.error)
        vm.recipients = phone
        vm.at(System.currentTimeMillis() - 86_400_000)
        vm.save()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("과거 시간은 예약할 수 없습니다", vm.error)
        // Neither refused save may leave an alarm or a pending row.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertTrue(runBlocking { scheduleDao.getByStatus(STATUS_PENDING) }.isEmpty())
    }

    @Test
    fun listCancelsSoTheAlarmSendsNothingAndDeletes() {
        runBlocking { scheduleDao.upsert(ScheduledMessageEntity("x1", phone, "취소될 예약", System.currentTimeMillis() + 3_600_000)) }
        val vm = ScheduledMessagesViewModel(scheduleDao)
        vm.cancel("x1")
        waitFor("cancelled") { runBlocking { scheduleDao.getById("x1")!!.status } == ScheduledMessageEntity.STATUS_CANCELLED }
        AlarmReceiver().onReceive(app, Intent().putExtra(AlarmReceiver.EXTRA_SCHEDULE_ID, "x1"))
        // Sending nothing cannot be polled, so the test sleeps briefly before checking.
        Thread.sleep(200)
        assertNull(lastSms)
        vm.delete("x1")
        waitFor("deleted") { runBlocking { scheduleDao.getById("x1") } == null }
    }

    @Test
    fun bootCompletedSetsPendingAlarmsAgain() {
        val time = System.currentTimeMillis() + 3_600_000
        runBlocking {
            scheduleDao.upsert(ScheduledMessageEntity("p1", phone, "대기", time))
            scheduleDao.upsert(ScheduledMessageEntity("c1", phone, "취소", time, ScheduledMessageEntity.STATUS_CANCELLED))
        }
        // After a boot only pending schedules get their alarms back; the cancelled c1 must be
        // skipped.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor("alarm") { alarms.scheduledAlarms.isNotEmpty() }
        // The extra sleep and idle let any second alarm get set before the count is taken.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        val set = alarms.scheduledAlarms
        assertEquals(1, set.size)
        assertEquals(time, set[0].triggerAtMs)
        assertEquals("p1", shadowOf(set[0].operation).savedIntent.getStringExtra(AlarmReceiver.EXTRA_SCHEDULE_ID))
    }

    @Test
    fun callbackSettingsSavedAndReadBack() {
        val settingDao = TestGraph.get<CallbackSettingDao>("provideCallbackSettingDao")
        val prefs = TestGraph.get<AppPreferences>("appPreferences")
        val categoryDao = TestGraph.get<CategoryDao>("provideCategoryDao")
        val vip = runBlocking { categoryDao.insert(CategoryEntity(name = "VIP")) }
        val vm = CallbackSettingsViewModel(settingDao, prefs, categoryDao)
        vm.setEnabled(true)
        vm.save(CallbackSettingsViewModel.DEFAULT_ID, "전화 주셔서 감사합니다")
        // The third argument is the template id, read back below as 7L.
        vm.save(vip, "VIP {name}님 감사합니다", 7)
        waitFor("saved") { runBlocking { settingDao.getForCategory(vip) } != null }

        // A fresh view model, so the values come from storage rather than the first instance's
        // state.
        val again = CallbackSettingsViewModel(settingDao, prefs, categoryDao)
        waitFor("read back") { again.enabled.value && again.settings.value.size == 2 && again.categories.value.size == 1 }
        assertEquals("전화 주셔서 감사합니다", again.settings.value[CallbackSettingsViewModel.DEFAULT_ID]!!.message)
        assertEquals(7L, again.settings.value[vip]!!.templateId)
        assertEquals("VIP {name}님 감사합니다", again.settings.value[vip]!!.message)
    }

    private fun phoneState(state: String, number: String?) = CallStateReceiver().onReceive(
        app,
        Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, state)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number),
    )

    /** Runs the CallbackService that CallStateReceiver started, until it stops itself. */
    private fun runStartedService() {
        // Takes the next started service, so each call consumes one start made by the receiver.
        val intent = shadowOf(app).nextStartedService!!
        assertEquals(CallbackService::class.java.name, intent.component!!.className)
        val service = Robolectric.buildService(CallbackService::class.java, intent).create().startCommand(0, 1).get()
        waitFor("service done") { shadowOf(service).isStoppedBySelf }
    }

    private fun callbackSetup(enabled: Boolean) = runBlocking {
        val categoryDao = TestGraph.get<CategoryDao>("provideCategoryDao")
        val settingDao = TestGraph.get<CallbackSettingDao>("provideCallbackSettingDao")
        TestGraph.get<AppPreferences>("appPreferences").setCallbackEnabled(enabled)
        val vip = categoryDao.insert(CategoryEntity(name = "VIP"))
        // The link uses the 010 digit form, while the call below arrives with dashes.
        categoryDao.addLink(ContactCategoryCrossRef(phone, vip))
        TestGraph.get<CustomerDao>("provideCustomerDao").upsert(CustomerEntity(phone, "김고객"))
        settingDao.upsert(CallbackSettingEntity(CallbackSettingsViewModel.DEFAULT_ID, "기본 안내"))
        // For a VIP number the VIP message wins over the default, and {name} comes from the
        // customer record.
        settingDao.upsert(CallbackSettingEntity(vip, "{name}님 VIP 감사합니다"))
    }

    private val logs get() = runBlocking { TestGraph.get<SmsLogDao>("provideSmsLogDao").observeAll().first() }

    @Test
    fun callEndSendsCategoryMessageOnceAndLogs() {
        callbackSetup(enabled = true)
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "010-1234-5678")
        // OFFHOOK and IDLE carry no number, so the one given when RINGING must be kept until the
        // call ends.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null)
        runStartedService()
        assertEquals(phone, lastSms.destinationAddress)
        assertEquals("김고객님 VIP 감사합니다", lastSms.text)
        // the same call's IDLE broadcast again (with the number this time): nothing more
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "010-1234-5678")
        runStartedService()
        // A single log entry shows that the repeated IDLE sent nothing.
        val log = logs.single()
        assertEquals(phone, log.phone)
        assertEquals(CallbackEngine.KIND, log.kind)
        assertTrue(log.success)
    }

    @Test
    fun callbackOffSendsNothing() {
        callbackSetup(enabled = false)
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, phone)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, phone)
        // The service is still started when callbacks are off, and it must stop without sending or
        // logging.
        runStartedService()
        assertNull(lastSms)
        assertTrue(logs.isEmpty())
    }
}
