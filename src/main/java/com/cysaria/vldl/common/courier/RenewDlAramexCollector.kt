/*
 * Collects the result of setting Aramex delivery for a DL renewal. On success it hands the
 * original request to the view model. Any other result clears the API loader in the UI state and
 * then passes the message on for error parsing.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal class  RenewDlAramexCollector(
    private val viewModel: CourierViewModel,
    private val request: SetDeliveryAramexRequest
) : FlowCollector<NetworkResult<SetDeliveryAramexResponse>> {
    override suspend fun emit(value: NetworkResult<SetDeliveryAramexResponse>) {
        // Every non-Success variant takes the else branch. On success apiLoader is left as it is
        // here.
        when (value) {
            is NetworkResult.Success -> {
                viewModel.performSetDLAramexSuccess(request)
            }

            else -> {
                val action = RenewDlLoaderResetAction
                // Builds the new state from the current one and publishes it.
                viewModel._uiState.value = viewModel.uiState.value.build(action)
                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}
