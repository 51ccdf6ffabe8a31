/*
 * Applied to a ServiceState.Builder, this update stores the vehicle and the details payload, then
 * sets renewVehicleBottomSheet to true.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.NetworkResult

class RenewVehicleSheetUpdate(
    private val vehicle: VehicleLicenseResponse,
    private val result: NetworkResult<VehicleDetailsResponse>
) : (ServiceState.Builder) -> Unit {

    override fun invoke(state: ServiceState.Builder) {
        state.vehicleLicenseResponse = vehicle
        // Only the payload is stored and the result status is not checked here;
        // VehicleDetailsCollector applies this update only after it confirms result.data is
        // non-null.
        state.vehicleDetailsResponse = result.data
        state.renewVehicleBottomSheet = true
    }
}
