/*
 * Posts the driver destination for a license certificate with the licensing auth as headers, and
 * reuses the add-vehicle response type.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleLicenseCertificateVehicleDriveDestinationRequest
import retrofit2.Response

/**
 * A null auth or body is passed on unchanged, and non-2xx replies come back inside the Response
 * rather than being thrown.
 */
suspend fun VehicleLicenseRepository.postVehicleLicenseCertificateVehicleDriverDestination(
    licensingAuth: LicensingAuth?,
    postRequest: VehicleLicenseCertificateVehicleDriveDestinationRequest?
): Response<VehicleLicenseCertificateAddVehicleResponse> =
    service.postVehicleLicenseCertificateVehicleDriverDestination(licenseAuthHeaders = licensingAuth.toHeadersMap(), postRequest)
