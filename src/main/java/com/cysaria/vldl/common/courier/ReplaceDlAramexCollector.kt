/*
 * Collects the result of setting Aramex delivery for a DL replacement. This is the same flow as
 * the renewal collector: on success the request goes to performSetDLAramexSuccess. Any other
 * result clears apiLoader through ReplaceDlLoaderResetAction, and the message is then parsed as an
 * error.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal class ReplaceDlAramexCollector(private val viewModel: CourierViewModel,
                                               private val request: SetDeliveryAramexRequest
) : FlowCollector<NetworkResult<SetDeliveryAramexResponse>> {
    override suspend fun emit(value: NetworkResult<SetDeliveryAramexResponse>) {
        // Only Success counts as success. Every other variant goes to the error path.
        when (value) {
            is NetworkResult.Success -> {
                viewModel.performSetDLAramexSuccess(request)
            }

            else -> {
                val action = ReplaceDlLoaderResetAction
                viewModel._uiState.value = viewModel.uiState.value.build(action)

                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}
