/*
 * Binds one contact to a click callback, so a call with no arguments passes that contact's phone
 * string.
 */
package com.valvirex.v2.ui.business

import com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel

private class ContactClickAction(
    private val onContactClick: (String) -> Unit,
    private val contact: CustomerManagementViewModel.ContactWithCategories
) : Function0<Unit> {
    override fun invoke() {
        onContactClick(contact.phone)
    }
}
