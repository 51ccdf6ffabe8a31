/*
 * Binds one category item when the object is constructed, so a no-argument callback can forward
 * that exact item to the view model's updateCustomiseItem.
 */
package com.cysaria.dashboard.customise

import com.cysaria.common.dao.CategoryItem

/**
 * Passes the clicked item to [CustomiseDashboardViewModel.updateCustomiseItem].
 */
internal class UpdateCustomiseItemAction(private val viewModel: CustomiseDashboardViewModel,private val item: CategoryItem): () -> Unit {
    override fun invoke() {
        viewModel.updateCustomiseItem(item)
        }
}
