package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

/**
 * requestAvailableCustomVehiclePlates make an API call using
 * VehicleLicenseService to get available custom vehicle plates for the given certificate code
 */
suspend fun VehicleLicenseRepository.requestAvailableCustomVehiclePlates(
    licensingAuth: LicensingAuth?,
    certificateCode: String
) = service.getVehicleLicenseCertificatePlates(licensingAuth.toHeadersMap(), certificateCode)
