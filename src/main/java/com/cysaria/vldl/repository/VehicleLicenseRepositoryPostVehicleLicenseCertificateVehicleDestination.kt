/*
 * Posts the chosen vehicle destination for a license certificate, sending the licensing auth as
 * headers in one service call.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateVehicleDestinationRequest
import retrofit2.Response

/**
 * Both arguments may be null, and the auth goes straight to toHeadersMap, which accepts a nullable
 * receiver.
 */
suspend fun VehicleLicenseRepository.postVehicleLicenseCertificateVehicleDestination(
    licensingAuth: LicensingAuth?,
    postRequest: VehicleLicenseCertificateVehicleDestinationRequest?
): Response<VehicleLicenseCertificateAddVehicleResponse> =
    service.postVehicleLicenseCertificateVehicleDestination(licenseAuthHeaders = licensingAuth.toHeadersMap(), postRequest)
