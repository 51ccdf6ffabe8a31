/*
 * Collects the result of setting Aramex delivery for a VL renewal. On success it stores the chosen
 * delivery date and type in the shared DeliveryManager singleton, then asks the view model to
 * create an invoice for the given role. Any other result clears the API loader and passes the
 * message on for error parsing.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.vldl.manager.DeliveryManager

import kotlinx.coroutines.flow.FlowCollector

internal class RenewVlAramexCollector(
    private val request: SetDeliveryAramexRequest,
    private val viewModel: CourierViewModel,
    private val role: LicenceServiceRole
) : FlowCollector<NetworkResult<SetDeliveryAramexResponse>>{
    override suspend fun emit(value: NetworkResult<SetDeliveryAramexResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                // These are written before createInVoice is called, so anything that reads
                // DeliveryManager during that call sees the new values.
                DeliveryManager.instance.deliveryDate = request.selectedDeliveryDate
                DeliveryManager.instance.shippingType = request.selectedDeliveryType
                viewModel.createInVoice(role)
            }

            else -> {
                val action = RenewVlLoaderResetAction
                // The loader is reset before the error is parsed.
                viewModel._uiState.value = viewModel.uiState.value.build(action)

                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}
