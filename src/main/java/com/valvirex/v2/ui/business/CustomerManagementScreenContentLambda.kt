/*
 * Content lambda that draws the category list tab with the captured items, edit, delete and
 * contact callbacks and view model, forwarding the captured change flags.
 */
package com.valvirex.v2.ui.business

import androidx.compose.runtime.Composer
import com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel

internal class CustomerManagementScreenContentLambda(
    private val items: List<CustomerManagementViewModel.CategoryWithCount>,
    private val onEdit: (CustomerManagementViewModel.CategoryWithCount) -> Unit,
    private val onDelete: (CustomerManagementViewModel.CategoryWithCount) -> Unit,
    private val onContactClick: (String) -> Unit,
    private val viewModel: CustomerManagementViewModel?,
    private val changed: Int,
    private val changedMask: Int,
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedParam: Int) {
        // The composer's own changedParam is ignored; bit 0 is set on the captured changed value
        // (4 becomes 5) before it is passed on with changedMask.
        CategoryListTab(items, onEdit, onDelete, onContactClick, viewModel, composer, changed or 1, changedMask)
    }
}
