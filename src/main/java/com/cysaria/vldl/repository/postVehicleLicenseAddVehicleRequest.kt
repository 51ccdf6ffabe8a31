/*
 * Adds a vehicle through the service's add-vehicle call, sending auth headers, an optional request
 * body and a caller-supplied endpoint URL.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import retrofit2.Response

/**
 * Returns the same response type as the unregistered-vehicle add, so callers can handle both
 * results alike.
 */
suspend fun VehicleLicenseRepository.postVehicleLicenseAddVehicleRequest(licensingAuth: LicensingAuth?, request: VehicleLicenseCertificateAddVehicleRequest?, endpointUrl: String):Response<VehicleLicenseCertificateAddVehicleResponse> {
    return service.addVehicleLicenseCertificate(licensingAuth.toHeadersMap(), request,endpointUrl)
}
