/*
 * Applies each plate-categories result to the guest-mode state. Loading is cleared, then success
 * fills the categories list through the loaded step.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that processes the [NetworkResult] of fetching plate categories
 */
internal class GetPlateCategoriesCollector(
	private val viewModel: FinesGuestModeScreenVM,
) : FlowCollector<NetworkResult<List<PlateCategoryResponse>>> {
	override suspend fun emit(value: NetworkResult<List<PlateCategoryResponse>>) {
		viewModel._uiState.value = viewModel.uiState.value
			.build(block = GetPlateCategoriesLoadingOff)

		if (value is NetworkResult.Success) {
			viewModel._uiState.value = viewModel.uiState.value
				.build(block = GetPlateCategoriesLoaded(result = value))
		} else if (value is NetworkResult.Error) {
			// Only an explicit Error reaches the parser; any other non-success result just leaves
			// loading cleared.
			viewModel.parseErrorMessage(error = value.message.toString())
		}
	}
}
