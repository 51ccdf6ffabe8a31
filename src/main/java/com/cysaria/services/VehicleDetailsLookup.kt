/*
 * Fetches vehicle details by the vehicle's chassis number and passes every emitted result to a
 * VehicleDetailsCollector.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.VehicleLicenseResponse

class VehicleDetailsLookup(
    private val vehicle: VehicleLicenseResponse,
    private val viewModel: ServicesViewModel
) {

    suspend fun load() {
        val chassisNumber = vehicle.vehicleSummaryInfo?.chassisNumber
        // Without a chassis number no request is made and the collector never runs.
        if (chassisNumber != null) {
            viewModel.vldlCommonRepository.getVehicleDetailsInfo(chassisNumber = chassisNumber)
                .collect(VehicleDetailsCollector(viewModel, vehicle))
        }
    }

}
