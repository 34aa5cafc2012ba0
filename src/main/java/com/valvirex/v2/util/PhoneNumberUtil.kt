package com.valvirex.v2.util

/** Korean phone numbers: digits only, +82 turned into the domestic 0 prefix. */
class PhoneNumberUtil {
    fun normalize(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        return when {
            phone.trim().startsWith("+82") -> "0" + digits.removePrefix("82").removePrefix("0")
            digits.startsWith("8210") && digits.length in 11..12 -> "0" + digits.removePrefix("82")
            else -> digits
        }
    }

    fun isValidMobile(phone: String): Boolean = MOBILE.matches(normalize(phone))

    fun format(phone: String): String {
        val d = normalize(phone)
        return when {
            d.length == 11 -> "${d.take(3)}-${d.substring(3, 7)}-${d.substring(7)}"
            d.length == 10 && d.startsWith("02") -> "02-${d.substring(2, 6)}-${d.substring(6)}"
            d.length == 10 -> "${d.take(3)}-${d.substring(3, 6)}-${d.substring(6)}"
            d.length == 9 && d.startsWith("02") -> "02-${d.substring(2, 5)}-${d.substring(5)}"
            else -> phone
        }
    }

    companion object {
        private val MOBILE = Regex("^01[016789]\\d{7,8}$")
    }
}
