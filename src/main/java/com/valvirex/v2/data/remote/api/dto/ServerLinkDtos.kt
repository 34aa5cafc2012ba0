package com.valvirex.v2.data.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse(val success: Boolean, val message: String? = null, val count: Int = 0)

/** status: SENT, FAILED or REJECTED. */
@Serializable
data class TaskResultRequest(val status: String, val deviceId: String? = null, val timestamp: Long = System.currentTimeMillis())

@Serializable
data class TaskDto(
    val taskId: String,
    val phone: String,
    val message: String,
    val imageUrl: String? = null,
    val scheduledTime: Long? = null,
)

@Serializable
data class PendingTasksResponse(val tasks: List<TaskDto> = emptyList())

@Serializable
data class CustomerDto(val phone: String, val name: String, val memo: String = "", val updatedAt: Long = 0)

@Serializable
data class CustomerSyncRequest(val customers: List<CustomerDto>)

@Serializable
data class SmsLogDto(val phone: String, val message: String, val kind: String, val success: Boolean, val timestamp: Long)

@Serializable
data class SmsLogSyncRequest(val logs: List<SmsLogDto>)

/** One line of GET api/tasks/history. */
@Serializable
data class HistoryItemDto(val taskId: String, val phone: String, val message: String, val status: String, val time: Long)

@Serializable
data class HistoryResponse(val items: List<HistoryItemDto> = emptyList())
