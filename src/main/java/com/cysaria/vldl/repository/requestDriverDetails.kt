package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDeregisterVehicleRequest

/**
 * requestDriverDetails make an API call using
 * VehicleLicenseService to get driver info for the given deregister vehicle request
 */
suspend fun VehicleLicenseRepository.requestDriverDetails(
    licensingAuth: LicensingAuth,
    request: VehicleLicenseCertificateDeregisterVehicleRequest
) = service.postVehicleLicenseCertificateGetDriverInfo(licensingAuth.toHeadersMap(), request)
