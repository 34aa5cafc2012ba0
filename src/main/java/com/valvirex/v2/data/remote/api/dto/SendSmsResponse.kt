package com.valvirex.v2.data.remote.api.dto

import kotlinx.serialization.Serializable

/**
 * Missing scheduledTime in JSON decodes as null; other fields are required.
 */
@Serializable
data class SendSmsResponse(
    val success: Boolean,
    val taskId: String,
    val message: String,
    val scheduledTime: Long? = null  // Timestamp when SMS is scheduled to be sent
)
