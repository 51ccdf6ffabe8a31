/*
 * Handles the fines-count result of a traffic file number search. It clears loading and stores the
 * counts, then either opens the main fines screen or shows the not-found sheet. Failures go to the
 * view model's message parser.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.dao.SearchFineForGuest
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that processes the [NetworkResult] of fetching the fines count by traffic file number
 */
internal class FetchFineTrafficNoCountCollector(
	private val viewModel: FinesGuestModeScreenVM,
) : FlowCollector<NetworkResult<GetFinesCountResponse>> {
	override suspend fun emit(value: NetworkResult<GetFinesCountResponse>) {
		viewModel._uiState.value = viewModel.uiState.value
			.build(block = FetchFineTrafficNoCountLoadingOff)

		if (value is NetworkResult.Success) {
			val data = value.data ?: return
			viewModel._uiState.value = viewModel.uiState.value
				.build(block = FetchFineTrafficNoCountLoaded(data = data))

			// Null counts are treated as zero, and any positive count navigates. For example,
			// payable 0, unpayable null and black points 2 goes to the fines screen, while all
			// zero or null opens the sheet.
			if ((data.payableFines ?: 0) > 0 ||
				(data.unPayableFines ?: 0) > 0 ||
				(data.blackPointsFines ?: 0) > 0
			) {
				viewModel.navigateToFinesMainScreen(SearchFineForGuest.ByTrafficFileNumber)
			} else {
				viewModel._uiState.value =
					viewModel.uiState.value
						.build(block = FetchFineTrafficNoCountNotFoundSheetOn)
			}
		} else {
			viewModel.parseErrorMessage(error = value.message.toString())
		}
	}
}
