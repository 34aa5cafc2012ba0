package com.valvirex.v2.ui.business

/**
 * Content-type selector that always returns null, whatever item it receives.
 */
object ContactsByCategoryTabNoKey : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = null
}
