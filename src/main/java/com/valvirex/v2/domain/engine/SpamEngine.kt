package com.valvirex.v2.domain.engine

import com.valvirex.v2.data.local.db.dao.SpamFilterDao
import com.valvirex.v2.data.local.db.entity.SpamFilterEntity
import com.valvirex.v2.data.remote.spam.SpamApiService
import com.valvirex.v2.util.PhoneNumberUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import javax.inject.Singleton

/** Spam rule: the sender's normalized number is a NUMBER filter, or the body contains a KEYWORD filter. */
@Singleton
class SpamEngine @Inject constructor(
    private val spamFilterDao: SpamFilterDao,
    private val spamApiService: SpamApiService,
) {
    private val phoneNumberUtil = PhoneNumberUtil()

    /** The number filters, so a list filtered by sender is filtered again when they change. */
    val numberFilters: Flow<List<SpamFilterEntity>> = spamFilterDao.observeByType(SpamFilterEntity.TYPE_NUMBER)

    /**
     * body defaults to empty, so with only an address the keyword rule is skipped.
     */
    suspend fun isSpam(address: String, body: String = ""): Boolean {
        // An address that normalizes to empty never matches a number filter, and a blank body
        // never matches a keyword.
        val number = phoneNumberUtil.normalize(address)
        return (number.isNotEmpty() && spamFilterDao.countNumber(number) > 0) ||
            (body.isNotBlank() && spamFilterDao.countKeywordIn(body) > 0)
    }
}

/** Inserts a NUMBER filter for the normalized number unless it is empty or already there. */
suspend fun addNumberFilter(dao: SpamFilterDao, util: PhoneNumberUtil, number: String): Boolean {
    // Normalizing stores one filter per number whatever its format, in the same form isSpam looks
    // up.
    val normalized = util.normalize(number)
    // Returns false when nothing is inserted: an empty number or one already filtered.
    if (normalized.isEmpty() || dao.countNumber(normalized) > 0) return false
    dao.insert(SpamFilterEntity(type = SpamFilterEntity.TYPE_NUMBER, value = normalized))
    return true
}
