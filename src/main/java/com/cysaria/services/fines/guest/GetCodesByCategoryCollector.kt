/*
 * Applies each plate-codes-by-category result to the guest-mode state. Loading is cleared, then
 * successful results update the code list, and anything else sends its message to the parser.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that processes the [NetworkResult] of fetching plate codes by category
 */
internal class GetCodesByCategoryCollector(
	private val viewModel: FinesGuestModeScreenVM,
) : FlowCollector<NetworkResult<List<PlateCategoryResponse>>> {
	override suspend fun emit(value: NetworkResult<List<PlateCategoryResponse>>) {
		viewModel._uiState.value = viewModel.uiState.value
			.build(block = GetCodesByCategoryLoadingOff)

		if (value is NetworkResult.Success) {
			// A success with null data is not skipped here, because the loaded step stores an
			// empty code list instead.
			viewModel._uiState.value = viewModel.uiState.value
				.build(block = GetCodesByCategoryLoaded(result = value))
		} else {
			viewModel.parseErrorMessage(error = value.message.toString())
		}
	}
}
