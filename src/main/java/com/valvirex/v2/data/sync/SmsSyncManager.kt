package com.valvirex.v2.data.sync

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.provider.Telephony
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.ConversationDao
import com.valvirex.v2.data.local.db.dao.MessageDao
import com.valvirex.v2.data.local.db.entity.ContactEntity
import com.valvirex.v2.data.local.db.entity.ConversationEntity
import com.valvirex.v2.data.local.db.entity.MessageEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.util.PhoneNumberUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Imports the phone's SMS (Telephony provider) and contacts (ContactsContract) into the app's database. */
class SmsSyncManager @Inject constructor(
    private val context: Context,
    private val conversationDao: ConversationDao,
    private val messageDao: MessageDao,
    private val contactDao: ContactDao,
    private val dataStore: DataStore<Preferences>,
) {
    private val phoneUtil = PhoneNumberUtil()

    /** Returns how many messages were new. */
    suspend fun syncAll(): Int = withContext(Dispatchers.IO) {
        if (granted(Manifest.permission.READ_CONTACTS)) {
            try { importContacts() } catch (_: SecurityException) { }
        }
        val imported = if (granted(Manifest.permission.READ_SMS)) {
            try { importSms() } catch (_: SecurityException) { 0 }
        } else 0
        dataStore.edit { it[AppPreferences.LAST_SMS_IMPORT] = System.currentTimeMillis() }
        imported
    }

    private fun granted(permission: String) =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    private suspend fun importContacts() {
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, null,
        ) ?: return
        val found = LinkedHashMap<String, String>()
        cursor.use {
            while (it.moveToNext()) {
                val phone = phoneUtil.normalize(it.getString(1) ?: continue)
                if (phone.isNotEmpty()) found[phone] = it.getString(0) ?: phone
            }
        }
        for ((phone, name) in found) {
            val existing = contactDao.getByPhone(phone)
            if (existing?.name != name) contactDao.upsert(ContactEntity(id = existing?.id ?: 0, name = name, phone = phone))
        }
    }

    private class Row(val threadId: Long, val address: String, val body: String, val date: Long, val type: Int, val read: Boolean)

    private suspend fun importSms(): Int {
        val cursor = context.contentResolver.query(
            Telephony.Sms.CONTENT_URI,
            arrayOf(Telephony.Sms._ID, Telephony.Sms.THREAD_ID, Telephony.Sms.ADDRESS, Telephony.Sms.BODY,
                Telephony.Sms.DATE, Telephony.Sms.TYPE, Telephony.Sms.READ),
            null, null, "${Telephony.Sms.DATE} ASC",
        ) ?: return 0
        var imported = 0
        val rows = ArrayList<Row>()
        cursor.use {
            while (it.moveToNext()) {
                val smsType = it.getInt(5)
                if (smsType == Telephony.Sms.MESSAGE_TYPE_DRAFT) continue
                val row = Row(it.getLong(1), it.getString(2) ?: "", it.getString(3) ?: "", it.getLong(4), smsType, it.getInt(6) == 1)
                rows += row
                val id = messageDao.insert(
                    MessageEntity(
                        threadId = row.threadId, address = row.address, body = row.body, date = row.date,
                        type = if (smsType == Telephony.Sms.MESSAGE_TYPE_INBOX) MessageEntity.TYPE_RECEIVED else MessageEntity.TYPE_SENT,
                        status = if (smsType == Telephony.Sms.MESSAGE_TYPE_FAILED) MessageEntity.STATUS_FAILED else MessageEntity.STATUS_NONE,
                        read = row.read, systemId = it.getLong(0),
                    )
                )
                if (id > 0) imported++
            }
        }
        for ((threadId, list) in rows.groupBy { it.threadId }) {
            val latest = list.maxBy { it.date }
            val existing = conversationDao.getByThreadId(threadId)
            val newer = existing != null && existing.date > latest.date
            val address = list.firstOrNull { it.address.isNotEmpty() }?.address ?: existing?.address ?: continue
            conversationDao.upsert(
                ConversationEntity(
                    threadId = threadId,
                    address = existing?.address ?: address,
                    contactName = contactDao.getByPhone(phoneUtil.normalize(address))?.name ?: existing?.contactName,
                    snippet = if (newer) existing.snippet else latest.body,
                    date = if (newer) existing.date else latest.date,
                    unreadCount = list.count { it.type == Telephony.Sms.MESSAGE_TYPE_INBOX && !it.read },
                )
            )
        }
        return imported
    }
}
