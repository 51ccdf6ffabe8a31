/*
 * Turns each emitted category list into service cards through getAllServices and publishes them in
 * a rebuilt UI state.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.CategoryItem
import kotlinx.coroutines.flow.FlowCollector

class CategoryListCollector(
    private val viewModel: MoreDashboardViewModel
) : FlowCollector<List<CategoryItem>> {

    override suspend fun emit(value: List<CategoryItem>) {
        viewModel._uiState.value = viewModel.uiState.value.build {
            services = viewModel.getAllServices(value)
        }
    }
}
