package com.valvirex.v2.data.remote.api

import com.valvirex.v2.data.remote.api.dto.ApiResponse
import com.valvirex.v2.data.remote.api.dto.CustomerSyncRequest
import com.valvirex.v2.data.remote.api.dto.PendingTasksResponse
import com.valvirex.v2.data.remote.api.dto.SendSmsResponse
import com.valvirex.v2.data.remote.api.dto.SmsLogSyncRequest
import com.valvirex.v2.data.remote.api.dto.TaskResultRequest
import com.valvirex.v2.data.remote.api.dto.UpdateFcmTokenRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The app's own server (BuildConfig.API_BASE_URL); the bearer token is added by AuthInterceptor. */
interface ValviRexApi {
    @POST("api/devices/fcm-token")
    suspend fun updateFcmToken(@Body request: UpdateFcmTokenRequest): ApiResponse

    @POST("api/tasks/{id}/result")
    suspend fun reportTaskResult(@Path("id") taskId: String, @Body request: TaskResultRequest): SendSmsResponse

    @GET("api/tasks/pending")
    suspend fun getPendingTasks(): PendingTasksResponse

    @POST("api/sync/customers")
    suspend fun uploadCustomers(@Body request: CustomerSyncRequest): ApiResponse

    @POST("api/sync/logs")
    suspend fun uploadSmsLogs(@Body request: SmsLogSyncRequest): ApiResponse
}
