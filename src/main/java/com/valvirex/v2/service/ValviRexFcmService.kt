package com.valvirex.v2.service

import android.content.Context
import android.os.Build
import com.google.firebase.messaging.RemoteMessage
import com.valvirex.v2.data.local.db.dao.TaskDao
import com.valvirex.v2.data.local.db.entity.TaskEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.NetworkModule
import com.valvirex.v2.data.remote.TokenManager
import com.valvirex.v2.data.remote.api.ValviRexApi
import com.valvirex.v2.data.remote.api.dto.TaskResultRequest
import com.valvirex.v2.data.remote.api.dto.UpdateFcmTokenRequest
import com.valvirex.v2.domain.engine.ApprovalManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/** This phone's registration of a push [token] with the server. */
internal fun fcmTokenRequest(context: Context, token: String) = UpdateFcmTokenRequest(
    token, NetworkModule.provideDeviceFingerprint(context), Build.MODEL ?: "", Build.VERSION.RELEASE ?: "",
)

/**
 * Push from the server: new FCM tokens are registered, and send tasks are stored and handed to the
 * ApprovalManager. FCM calls both methods on its own worker thread, so they block until done.
 */
@AndroidEntryPoint
class ValviRexFcmService : Hilt_ValviRexFcmService() {
    @Inject lateinit var taskDao: TaskDao
    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var approvalManager: ApprovalManager
    @Inject lateinit var api: ValviRexApi
    @Inject lateinit var tokenManager: TokenManager

    override fun onCreate() {
        super.onCreate()
        // Copied into locals so the reporter lambda holds the DAO, the API and the device id, not
        // the service itself. The device id is computed once here.
        val dao = taskDao
        val remote = api
        val deviceId = NetworkModule.provideDeviceFingerprint(applicationContext)
        // Each step has its own runCatching, so a failed local update still reports to the server.
        // A failed report is dropped without a retry.
        approvalManager.resultReporter = { taskId, status ->
            runCatching { dao.updateStatus(taskId, status) }
            runCatching { remote.reportTaskResult(taskId, TaskResultRequest(status, deviceId)) }
        }
    }

    /** The token is kept for the next login; a logged-in user's is registered now. */
    override fun onNewToken(token: String) {
        runBlocking {
            // The token is saved before the login check, so it is available at the next login even
            // when nothing is sent now.
            appPreferences.setFcmToken(token)
            if (!tokenManager.isLoggedIn()) return@runBlocking
            // A failed registration is ignored; the saved token is not rolled back.
            runCatching { api.updateFcmToken(fcmTokenRequest(applicationContext, token)) }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // A push without taskId, phone or message is dropped without storing anything.
        val taskId = data["taskId"] ?: return
        val phone = data["phone"] ?: return
        val text = data["message"] ?: return
        // A blank image URL is treated as no image.
        val imageUrl = data["imageUrl"]?.takeIf { it.isNotBlank() }
        runBlocking {
            // The task is stored before the manager acts on it, so the reporter's status update
            // has a row to change. A missing or non-numeric scheduledTime becomes null.
            taskDao.upsert(TaskEntity(taskId, phone, text, imageUrl, data["scheduledTime"]?.toLongOrNull()))
            // The current settings are copied onto the manager's preferences on every push, so a
            // changed setting takes effect with the next task.
            val approvalRequired = appPreferences.approvalRequired.first()
            approvalManager.preferences.dailyLimit = appPreferences.dailyLimit.first()
            approvalManager.preferences.approvalRequired = approvalRequired
            approvalManager.onTaskReceived(taskId, phone, text, imageUrl, approvalRequired = approvalRequired)
        }
    }
}
