/*
 * Wraps the view model's basket lookup as a no-argument function, so each invocation builds the
 * request from the stored extra and returns the view model's flow.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration

import kotlinx.coroutines.flow.Flow

internal class BasketLoaderRequest(private val viewModel   : VehicleRegistrationPaymentStatusScreenVM, private val extra : VehicleRegistrationExtra):Function0<Flow<NetworkResult<LoadBasketResponse>>> {
    override fun invoke(): Flow<NetworkResult<LoadBasketResponse>> {
        // Only an exact VEHICLE_REGISTRATION name selects that service; null or any other value
        // selects POSSESSION_NON_REGISTRED_VEHICLE, and a missing basket reference becomes an
        // empty string.
        return viewModel.loadBasketByReferenceRequest(
            if (extra.serviceRegistration == ServiceVehicleRegistration.VEHICLE_REGISTRATION.name) ServiceVehicleRegistration.VEHICLE_REGISTRATION else ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE,
            extra.basketRefNo ?: "",
        )
    }
}
