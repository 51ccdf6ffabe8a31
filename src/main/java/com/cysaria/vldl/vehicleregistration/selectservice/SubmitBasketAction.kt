/*
 * Wraps a deferred basket-submit request. run() builds the flow and collects it with a
 * SubmitBasketCollector, which passes the view model, the service type and the reference on to the
 * reload that follows.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import com.cysaria.common.dao.vldl.vehicleregistration.SubmitBasketResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import kotlinx.coroutines.flow.Flow

class SubmitBasketAction(
    private val submitBasketRequest: () -> Flow<NetworkResult<SubmitBasketResponse>>,
    private val vm: SelectServiceVM,
    private val serviceVehicleRegistration: ServiceVehicleRegistration,
    private val ref: String?,
) {
    suspend fun run() {
        submitBasketRequest().collect(
            SubmitBasketCollector(
                vm, serviceVehicleRegistration, ref
            )
        )

    }
}
