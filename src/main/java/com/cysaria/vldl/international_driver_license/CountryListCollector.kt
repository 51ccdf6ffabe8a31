/*
 * Handles the country list result: after loading is cleared, a success stores the list in the UI
 * state's countryList holder and any other result is sent to the error parser.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.internationalDriver.submit.PlaceOfBirth

import kotlinx.coroutines.flow.FlowCollector

// Stores the fetched country list or reports the error.
internal class CountryListCollector(
    private val viewModel: InternationalDrivingLicenseViewModel,
) : FlowCollector<NetworkResult<List<PlaceOfBirth>>> {
    override suspend fun emit(result: NetworkResult<List<PlaceOfBirth>>) {
        viewModel.updateLoadingState(false)
        when (result) {
            is NetworkResult.Success -> {
                // The state is read through the public uiState but the same object is written back
                // through _uiState.
                val state = viewModel.uiState.value
                state.countryList.value = result.dataModel
                viewModel._uiState.value = state
            }
            else -> viewModel.parseErrorMessage(result.message)
        }
    }
}
