package com.valvirex.v2.receiver

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint

/** Nothing is injected here: the pending schedules are re-armed by AlarmReceiver, which has the DAO. */
@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Any other action sent here is ignored.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        // The explicit component means only AlarmReceiver gets this action.
        context.sendBroadcast(
            Intent(context, AlarmReceiver::class.java).setAction(AlarmReceiver.ACTION_RESCHEDULE_ALL)
        )
    }
}
