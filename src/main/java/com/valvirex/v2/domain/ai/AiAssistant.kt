package com.valvirex.v2.domain.ai

import com.valvirex.v2.util.today
import com.valvirex.v2.data.local.db.dao.AiUsageDao
import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.data.local.db.dao.MessageDao
import com.valvirex.v2.data.local.db.entity.AiUsageEntity
import com.valvirex.v2.data.preferences.AppPreferences
import com.valvirex.v2.data.remote.ai.DeepSeekApiService
import com.valvirex.v2.util.PhoneNumberUtil
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

/** Reply suggestions, auto-replies and drafts from the AI service; each successful call is recorded in AiUsageDao. */
@Singleton
class AiAssistant @Inject constructor(
    private val deepSeekApiService: DeepSeekApiService,
    private val messageDao: MessageDao,
    private val contactDao: ContactDao,
    private val aiUsageDao: AiUsageDao,
    private val appPreferences: AppPreferences,
) {
    /**
     * Fails when AI is off or the thread has no messages; neither case reaches the service or
     * writes usage.
     */
    suspend fun suggestReply(threadId: Long): Result<String> {
        if (!appPreferences.aiEnabled.first()) return Result.failure(IllegalStateException(AI_OFF))
        // At most 10 messages; after reversing, the first one supplies the address used for the
        // customer name line.
        val messages = messageDao.getRecent(threadId, 10).reversed()
        if (messages.isEmpty()) return Result.failure(IllegalStateException("대화 내용이 없습니다"))
        // Each line is tagged by side, sent messages as the user and received ones as the
        // customer.
        val history = messages.joinToString("\n") { (if (it.isSent) "나: " else "고객: ") + it.body }
        return ask("suggest", "$SYSTEM 대화를 읽고 '나'가 다음에 보낼 답장 하나만 작성하세요.",
            "고객 이름: ${nameOf(messages.first().address)}\n대화:\n$history")
    }

    /** The reply to send for an incoming SMS, or null when AI or auto-reply is off or the call fails. */
    suspend fun autoReply(address: String, incomingText: String): String? {
        // Null also covers a blank reply, so callers never get empty text to send.
        if (!appPreferences.aiEnabled.first() || !appPreferences.autoReplyEnabled.first()) return null
        return ask("auto_reply", "$SYSTEM 고객의 문자에 대한 짧은 자동 응답을 작성하세요.",
            "고객 이름: ${nameOf(address)}\n고객: $incomingText").getOrNull()?.takeIf { it.isNotBlank() }
    }

    suspend fun draftMessage(instruction: String): Result<String> {
        if (!appPreferences.aiEnabled.first()) return Result.failure(IllegalStateException(AI_OFF))
        if (instruction.isBlank()) return Result.failure(IllegalArgumentException("내용을 입력하세요"))
        return ask("draft", "$SYSTEM 요청에 맞는 고객용 문자 메시지 본문만 작성하세요.", instruction.trim())
    }

    private suspend fun nameOf(address: String): String = contactDao.getByPhone(PhoneNumberUtil().normalize(address))?.name ?: address

    /**
     * Usage is recorded only on success. Result.map does not catch, so a failing insert throws
     * instead of returning a failure.
     */
    private suspend fun ask(feature: String, system: String, user: String): Result<String> =
        deepSeekApiService.chat(system, user).map { reply ->
            aiUsageDao.insert(AiUsageEntity(date = today(), feature = feature, tokens = reply.totalTokens))
            reply.text
        }

    companion object {
        const val AI_OFF = "AI 기능이 꺼져 있습니다"
        private const val SYSTEM = "당신은 소상공인의 고객 문자 응대를 돕는 비서입니다. 한국어로 정중하고 간결하게 답하세요."
    }
}
