package com.valvirex.v2.receiver

import android.content.Context
import android.content.Intent
import com.valvirex.v2.domain.engine.ApprovalManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The approve/reject actions of the approval notification. */
@AndroidEntryPoint
class ApprovalActionReceiver : Hilt_ApprovalActionReceiver() {
    @Inject lateinit var approvalManager: ApprovalManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Missing task id or an unknown action returns before goAsync, so no pending result is
        // left unfinished.
        val taskId = intent.getStringExtra(EXTRA_TASK_ID) ?: return
        val action = intent.action
        if (action != ACTION_APPROVE && action != ACTION_REJECT) return
        // goAsync keeps the broadcast alive until approve or reject completes; finally always
        // releases it.
        val pending: PendingResult? = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (action == ACTION_APPROVE) approvalManager.approve(taskId) else approvalManager.reject(taskId)
            } finally {
                pending?.finish()
            }
        }
    }

    companion object {
        const val ACTION_APPROVE = "com.valvirex.v2.action.APPROVE_TASK"
        const val ACTION_REJECT = "com.valvirex.v2.action.REJECT_TASK"
        const val EXTRA_TASK_ID = "taskId"
    }
}
