package com.valvirex.v2.domain.engine

import com.valvirex.v2.data.local.db.dao.ContactDao
import com.valvirex.v2.util.PhoneNumberUtil
import com.valvirex.v2.util.today

/** Fills `{key}` placeholders of a message template in one pass; placeholders without a value stay as written. */
class TemplateEngine {
    /**
     * One pass: a substituted value containing braces is not expanded again. Example: "Hi {name},
     * {code}" with only name=A gives "Hi A, {code}".
     */
    fun fill(template: String, values: Map<String, String>): String =
        PLACEHOLDER.replace(template) { values[it.groupValues[1]] ?: it.value }

    /**
     * A message for one recipient, filled alike by every sender: `{name}` ([name], else the contact of the
     * normalized, then the raw number), `{phone}` normalized, `{date}` today.
     */
    suspend fun fillFor(template: String, phone: String, contactDao: ContactDao, name: String? = null): String {
        val norm = PhoneNumberUtil().normalize(phone)
        // An explicit name wins even when empty; otherwise the contact is looked up under the
        // normalized number, then the raw one, else "".
        val who = name ?: contactDao.getByPhone(norm)?.name ?: contactDao.getByPhone(phone)?.name ?: ""
        return fill(template, mapOf("name" to who, "phone" to norm, "date" to today()))
    }

    private companion object {
        /**
         * Matches braces around one or more non-brace characters, so "{}" and nested braces are
         * left untouched; group 1 is the key.
         */
        val PLACEHOLDER = Regex("\\{([^{}]+)\\}")
    }
}
