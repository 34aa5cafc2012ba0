package com.valvirex.v2.service

import android.content.Intent
import android.os.IBinder
import com.valvirex.v2.domain.engine.CallbackEngine
import com.valvirex.v2.util.NotificationUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Runs the end-of-call work of CallbackEngine in the foreground, then stops. */
@AndroidEntryPoint
class CallbackService : Hilt_CallbackService() {
    @Inject lateinit var callbackEngine: CallbackEngine
    @Inject lateinit var notificationUtil: NotificationUtil

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Posted first on every start, even one with no state, so the foreground notification
        // appears before any work begins.
        startForeground(
            NOTIFICATION_ID,
            notificationUtil.foregroundNotification(NotificationUtil.CHANNEL_CALLBACK, "콜백 메시지 처리 중"),
        )
        val state = intent?.getStringExtra(EXTRA_STATE)
        val number = intent?.getStringExtra(EXTRA_NUMBER)
        scope.launch {
            try {
                // A start without a state does nothing, but it still reaches the stopSelf below.
                if (state != null) callbackEngine.onCallStateChanged(state, number)
            } finally {
                // stopSelf(startId) stops the service only once the latest start has been handled.
                // Overlapping starts therefore each finish their own work.
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancels end-of-call work still running when the service is destroyed.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_STATE = "state"
        const val EXTRA_NUMBER = "number"
        const val NOTIFICATION_ID = 3101
    }
}
