/*
 * Handles the courier transaction result and treats no-content the same as success. In both cases
 * it stores a transaction id in the driver manager and rebuilds the state through
 * CreateAramexNavigate. Any other result hides the loader and goes to error parsing.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import com.cysaria.vldl.manager.DeliveryManager

import kotlinx.coroutines.flow.FlowCollector

class CreateAramexCollector(private val viewModel: MainRenewVehicleViewModel) :FlowCollector<NetworkResult<CreateAramexDeliveryTransactionResponse>> {
    override suspend fun emit(value: NetworkResult<CreateAramexDeliveryTransactionResponse>) {
        when (value) {
            is NetworkResult.Success, is NetworkResult.NoContent -> {
                // For renewals the id comes from the transaction number field, and for other
                // service types from the transaction id field; if data is null, null is stored
                // either way.
                if (DeliveryManager.instance.licenseService == LicenceServiceType.Renew) {
                    DriverManager.instance.transactionId =
                        value.data?.transactionNumber
                }else{
                    DriverManager.instance.transactionId =
                        value.data?.transactionId
                }
                viewModel._uiState.value = viewModel.uiState.value.build(CreateAramexNavigate(viewModel))
            }
            else ->{
                viewModel._uiState.value = viewModel.uiState.value.build(CreateAramexLoaderOff)
                viewModel.parseErrorMessage(value.message)
            }
        }
    }

}
