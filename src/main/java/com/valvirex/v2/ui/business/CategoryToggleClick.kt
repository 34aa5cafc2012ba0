/*
 * Toggles which category row is open: a click on the open row clears the stored id and its contact
 * list, while a click on any other row stores that category's id and asks the view model for its
 * contacts.
 */
package com.valvirex.v2.ui.business

import androidx.compose.runtime.MutableState
import com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel

internal class CategoryToggleClick(
    private val isExpanded: Boolean,
    private val catWithCount: CustomerManagementViewModel.CategoryWithCount,
    private val viewModel: CustomerManagementViewModel?,
    private val expandedCategoryId: MutableState<Long?>,
    private val expandedContacts: MutableState<List<CustomerManagementViewModel.ContactWithCategories>>,
) : () -> Unit {
    override fun invoke() {
        if (isExpanded) {
            expandedCategoryId.value = null
            expandedContacts.value = emptyList()
        } else {
            expandedCategoryId.value = catWithCount.category.id
            // With a null view model only the id changes, and the contact list keeps the previous
            // category's contacts until a callback replaces it.
            viewModel?.getContactsForCategory(catWithCount.category.id) { expandedContacts.value = it }
        }
    }
}
