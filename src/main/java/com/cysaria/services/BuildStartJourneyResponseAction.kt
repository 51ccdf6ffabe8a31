/*
 * Stores start-journey data on a ServiceState builder and asks the view model for international
 * driver info.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.network.NetworkResult

class BuildStartJourneyResponseAction(
    private val result: NetworkResult<ResponseStartJourney>,
    private val viewModel: ServicesViewModel
) : (ServiceState.Builder) -> Unit {
    override fun invoke(state: ServiceState.Builder) {
        state.startJourneyResponse = result.data
        // Throws unless result is NetworkResult.Success.
        viewModel.getInternationalDriverInfo((result as NetworkResult.Success).dataModel)
    }
}
