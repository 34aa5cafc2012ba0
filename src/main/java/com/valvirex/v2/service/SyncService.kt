package com.valvirex.v2.service

import android.content.Intent
import android.os.IBinder
import com.valvirex.v2.data.repository.SyncRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Runs one server sync (SyncRepository.syncAll) and stops itself. */
@AndroidEntryPoint
class SyncService : Hilt_SyncService() {
    @Inject lateinit var syncRepository: SyncRepository

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // One sync per start. stopSelf(startId) lets a later start keep the service alive until
        // its own sync is done.
        scope.launch {
            syncRepository.syncAll()
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancels any sync still in flight when the service is destroyed.
        scope.cancel()
        super.onDestroy()
    }
}
