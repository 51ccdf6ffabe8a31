/*
 * Applies each plate-source network result to the guest-mode view model's state. Loading is always
 * cleared first, then successful data is stored or the error text is parsed.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that processes the [NetworkResult] of fetching plate sources
 */
internal class FetchPlateSourceCollector(
	private val viewModel: FinesGuestModeScreenVM,
) : FlowCollector<NetworkResult<List<GetFinePlateSource>>> {
	override suspend fun emit(value: NetworkResult<List<GetFinePlateSource>>) {
		viewModel._uiState.value = viewModel.uiState.value
			.build(block = FetchPlateSourceLoadingOff)

		if (value is NetworkResult.Success) {
			// A success with null data returns early and keeps the previous plate source list.
			val data = value.data ?: return
			viewModel._uiState.value = viewModel.uiState.value
				.build(block = FetchPlateSourceLoaded(source = data))
		} else {
			viewModel.parseErrorMessage(error = value.message.toString())
		}
	}
}
