/*
 * Handles the result of creating a courier delivery transaction. A success or no-content result
 * stores the returned identifier on the shared driver manager, then rebuilds the state to open the
 * courier step. Any other result turns the loader off and hands the message to the error parser.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import com.cysaria.vldl.manager.DeliveryManager
import kotlinx.coroutines.flow.FlowCollector

internal class AramexTransactionCollector(
    private val model: MainRenewVehicleViewModel
) : FlowCollector<NetworkResult<CreateAramexDeliveryTransactionResponse>> {
    override suspend fun emit(value: NetworkResult<CreateAramexDeliveryTransactionResponse>) {
        // NoContent is treated like success, so value.data may be null, and a null transaction
        // identifier is then stored.
        when (value) {
            is NetworkResult.Success, is NetworkResult.NoContent -> {
                // Renewals are tracked by transaction number, other services by transaction id
                if (DeliveryManager.instance.licenseService == LicenceServiceType.Renew) {
                    DriverManager.instance.transactionId = value.data?.transactionNumber
                } else {
                    DriverManager.instance.transactionId = value.data?.transactionId
                }
                model._uiState.value = model.uiState.value.build(
                    AramexNavigateToCourierBuilder(model)
                )
            }

            else -> {
                model._uiState.value = model.uiState.value.build(AramexLoaderOffBuilder)
                model.parseErrorMessage(value.message)
            }
        }
    }
}
