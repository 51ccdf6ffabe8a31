/*
 * Adds an unregistered vehicle through the service, passing auth headers, an optional body and a
 * caller-supplied endpoint URL.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleAddUnregisterVehicleRequest
import retrofit2.Response

/**
 * endpointUrl is passed on unchanged, so the caller picks the target endpoint; a null request is
 * forwarded as is.
 */
suspend fun VehicleLicenseRepository.postVehicleLicenseAddUnregisteredVehicle(licensingAuth: LicensingAuth?, request: VehicleAddUnregisterVehicleRequest?, endpointUrl: String): Response<VehicleLicenseCertificateAddVehicleResponse> {
   return service.postVehicleLicenseCertificateUnregisteredVehicle(licensingAuth.toHeadersMap(), request,endpointUrl)
}
