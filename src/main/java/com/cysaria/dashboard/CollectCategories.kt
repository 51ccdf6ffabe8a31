/*
 * Collects category lists from a flow and, on each emission, rebuilds the dashboard state with the
 * list the view model returns from reordering them.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.CategoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectCategories(flow: Flow<List<CategoryItem>>, viewModel: DashboardViewModel) {
    flow.collect(
        object : FlowCollector<List<CategoryItem>> {
            override suspend fun emit(categoryItems: List<CategoryItem>) {
                // The current state is read again at each emission, so each update builds on the
                // latest value.
                viewModel._uiState.value =
                    viewModel.uiState.value.build {
                        myDashboardList = viewModel.reOrderMyDashboard(categoryItems)
                    }
            }
        }
    )
}
