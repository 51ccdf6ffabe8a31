package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.changePlate.VehicleResponse
import retrofit2.Response

/**
 * Selects the vehicle for plate change or plate replacement journey.
 *
 * @param isReplacePlate true for Replace Plate, false for Change Plate.
 * @param chassisNumber  The chassis number of the selected vehicle.
 * @return [Response] containing [VehicleResponse].
 */
suspend fun selectVehicleChangePlate(
    repo: PlatesRepository,
    isReplacePlate: Boolean,
    chassisNumber: String,
): Response<VehicleResponse> {
    // Both journeys return the same VehicleResponse type, so callers never branch on the result;
    // only the endpoint differs, chosen by the flag.
    return if (isReplacePlate) {
        repo.service.selectVehicleReplacePlate(chassisNumber)
    } else {
        repo.service.selectVehicleChangePlate(chassisNumber)
    }
}
