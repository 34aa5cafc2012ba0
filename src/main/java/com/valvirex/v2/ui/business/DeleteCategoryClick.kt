/*
 * Click handler that hands its captured category with count to the delete callback, binding each
 * row to its own item.
 */
package com.valvirex.v2.ui.business

import com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel

internal class DeleteCategoryClick(
    private val onDelete: (CustomerManagementViewModel.CategoryWithCount) -> Unit,
    private val catWithCount: CustomerManagementViewModel.CategoryWithCount,
) : () -> Unit {
    override fun invoke() {
        onDelete(catWithCount)
    }
}
