package com.valvirex.v2.receiver

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.valvirex.v2.domain.engine.CallbackEngine
import com.valvirex.v2.service.CallbackService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** RINGING/OFFHOOK only update the engine's call state; the end of a call (IDLE) is handled in CallbackService. */
@AndroidEntryPoint
class CallStateReceiver : Hilt_CallStateReceiver() {
    @Inject lateinit var callbackEngine: CallbackEngine

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != TelephonyManager.ACTION_PHONE_STATE_CHANGED) return
        // Without a state extra there is nothing to act on.
        val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE) ?: return
        // The incoming number can be absent, so number may be null for every state.
        @Suppress("DEPRECATION")
        val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
        if (state != TelephonyManager.EXTRA_STATE_IDLE) {
            runBlocking { callbackEngine.onCallStateChanged(state, number) } // no suspension before IDLE
            return
        }
        // IDLE, the end of a call, is handed to CallbackService with the same state and number.
        val service = Intent(context, CallbackService::class.java)
            .putExtra(CallbackService.EXTRA_STATE, state).putExtra(CallbackService.EXTRA_NUMBER, number)
        try {
            ContextCompat.startForegroundService(context, service)
        } catch (e: IllegalStateException) {
            // Foreground service start not allowed from the background: do the work here instead.
            val pending: PendingResult? = goAsync()
            // goAsync keeps the broadcast alive while the engine handles IDLE; finally always
            // finishes it.
            CoroutineScope(Dispatchers.IO).launch {
                try { callbackEngine.onCallStateChanged(state, number) } finally { pending?.finish() }
            }
        }
    }
}
