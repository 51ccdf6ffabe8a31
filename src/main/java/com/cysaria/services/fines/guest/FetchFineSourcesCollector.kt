/*
 * Applies each fine-sources network result to the guest-mode view model's state. Loading is
 * cleared first on every result, then a successful list is stored, or the error message goes to
 * the view model's parser.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that processes the [NetworkResult] of fetching fine sources
 */
internal class FetchFineSourcesCollector(
	private val viewModel: FinesGuestModeScreenVM,
) : FlowCollector<NetworkResult<List<GetFineSourcesResponse>>> {
	override suspend fun emit(value: NetworkResult<List<GetFineSourcesResponse>>) {
		viewModel._uiState.value = viewModel.uiState.value
			.build(block = FetchFineSourcesStop)

		if (value is NetworkResult.Success) {
			// A success with null data stops here, so loading is cleared but the stored list stays
			// unchanged.
			val data = value.data ?: return
			viewModel._uiState.value = viewModel.uiState.value
				.build(block = SetFineSourcesList(source = data))
		} else {
			viewModel.parseErrorMessage(error = value.message.toString())
		}
	}
}
