/*
 * Shows the load-more button only while the state says more pages remain and nothing is loading.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions

private class LoadMoreItem(
    private val uiState: SingleCategoryStates,
    private val onAction: (PlateServiceActions) -> Unit,
    private val argument: String,
) {
    @Suppress("UNUSED_PARAMETER")
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // If this is the last page or sharedState is loading, the item emits nothing.
        if (!uiState.isLastPage && !uiState.sharedState.isLoading) {
            LoadMoreButton(onAction, argument)
        }
    }
}
