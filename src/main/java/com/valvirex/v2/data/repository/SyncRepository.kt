package com.valvirex.v2.data.repository

import com.valvirex.v2.data.local.db.dao.CustomerDao
import com.valvirex.v2.data.local.db.dao.SmsLogDao
import com.valvirex.v2.data.local.db.dao.TaskDao
import com.valvirex.v2.data.local.db.entity.TaskEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.api.ValviRexApi
import com.valvirex.v2.data.remote.api.dto.CustomerDto
import com.valvirex.v2.data.remote.api.dto.CustomerSyncRequest
import com.valvirex.v2.data.remote.api.dto.SmsLogDto
import com.valvirex.v2.data.remote.api.dto.SmsLogSyncRequest
import javax.inject.Inject
import javax.inject.Singleton

/** Server sync: uploads customers and the unsynced SMS log, fetches pending tasks into Room. */
@Singleton
class SyncRepository @Inject constructor(
    private val api: ValviRexApi,
    private val taskDao: TaskDao,
    private val customerDao: CustomerDao,
    private val smsLogDao: SmsLogDao,
    private val appPreferences: AppPreferences,
) {
    data class SyncSummary(val customers: Int, val logs: Int, val newTasks: Int)

    suspend fun syncAll(): Result<SyncSummary> = runCatching {
        val customers = customerDao.getAll()
        if (customers.isNotEmpty()) {
            api.uploadCustomers(CustomerSyncRequest(customers.map { CustomerDto(it.phone, it.name, it.memo, it.updatedAt) }))
        }
        val logs = smsLogDao.getUnsynced()
        if (logs.isNotEmpty()) {
            api.uploadSmsLogs(SmsLogSyncRequest(logs.map { SmsLogDto(it.phone, it.message, it.kind, it.success, it.timestamp) }))
            smsLogDao.markSynced(logs.map { it.id })
        }
        var newTasks = 0
        for (t in api.getPendingTasks().tasks) {
            if (taskDao.getById(t.taskId) != null) continue
            taskDao.upsert(TaskEntity(t.taskId, t.phone, t.message, t.imageUrl, t.scheduledTime))
            newTasks++
        }
        appPreferences.setLastServerSync(System.currentTimeMillis())
        SyncSummary(customers.size, logs.size, newTasks)
    }
}
