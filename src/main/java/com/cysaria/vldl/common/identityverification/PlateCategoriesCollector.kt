/*
 * Writes the plate-category list into the UI state. Every emission first resets the loader and
 * re-enables the fields. Success then stores the returned list, while Error stores an empty list
 * and opens an error sheet. Other result types change nothing further.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal class PlateCategoriesCollector(
    private val viewModel: IdentityVerificationsViewModel
) : FlowCollector<NetworkResult<List<PlateCategoryResponse>>> {

    override suspend fun emit(result: NetworkResult<List<PlateCategoryResponse>>) {
        viewModel.mainEvents.invoke(VLDLEvents.ResetLoader)
        viewModel._uiState.value = viewModel.uiState.value.build {
            isFieldsEnabled = true
        }
        when (result) {
            is NetworkResult.Success -> updateCategoriesList(result)
            is NetworkResult.Error -> updateWithErrorMessage(result)
            else -> Unit
        }
    }

    private fun updateCategoriesList(result: NetworkResult.Success<List<PlateCategoryResponse>>) {
        // result.data is stored as it is, so a null payload leaves categoriesList null rather than
        // empty.
        viewModel._uiState.value = viewModel.uiState.value.build { categoriesList = result.data }
    }

    private fun updateWithErrorMessage(result: NetworkResult.Error<List<PlateCategoryResponse>>) {
        // Clearing the list means earlier categories are not shown after a failure.
        viewModel._uiState.value = viewModel.uiState.value.build { categoriesList = emptyList() }
        viewModel.mainEvents.invoke(VLDLEvents.ShowErrorSheet(result.message))
    }
}
