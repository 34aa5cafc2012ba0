package com.valvirex.v2.domain.engine

/** Fills `{key}` placeholders of a message template in one pass; placeholders without a value stay as written. */
class TemplateEngine {
    fun fill(template: String, values: Map<String, String>): String =
        PLACEHOLDER.replace(template) { values[it.groupValues[1]] ?: it.value }

    private companion object {
        val PLACEHOLDER = Regex("\\{([^{}]+)\\}")
    }
}
