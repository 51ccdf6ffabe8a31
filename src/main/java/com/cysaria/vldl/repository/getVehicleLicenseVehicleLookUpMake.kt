/*
 * Fetches vehicle makes by turning the optional licensing auth into headers and returning the raw
 * Retrofit response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse
import retrofit2.Response

suspend fun VehicleLicenseRepository.getVehicleLicenseVehicleLookUpMake(licensingAuth: LicensingAuth?): Response<List<VehicleLicenseCertificateLookUpResponse>> {
   // Callers must check isSuccessful before reading the list.
   return service.getVehicleLicenseVehicleLookUpMake(
       licensingAuth.toHeadersMap()
   )
}
