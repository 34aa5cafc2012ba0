/*
 * Click handler that passes only the contact's phone number to the supplied callback.
 */
package com.valvirex.v2.ui.business

import com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel

internal class ContactPhoneClick(
    private val onContactClick: (String) -> Unit,
    private val contact: CustomerManagementViewModel.ContactWithCategories,
) : () -> Unit {
    override fun invoke() {
        onContactClick(contact.phone)
    }
}
