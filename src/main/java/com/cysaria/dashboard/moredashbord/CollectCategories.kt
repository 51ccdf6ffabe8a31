/*
 * Collects the category flow into a CategoryListCollector, suspending until the flow completes or
 * is cancelled.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.CategoryItem
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<List<CategoryItem>>.collectCategories(
    viewModel: MoreDashboardViewModel
) {
    this.collect(CategoryListCollector(viewModel))
}
