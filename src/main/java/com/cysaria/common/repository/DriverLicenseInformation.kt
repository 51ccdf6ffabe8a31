/*
 * Passes a request type from the cancel-registration package unchanged to the service's driver
 * license information call.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationRequest

suspend fun VLDLCommonRepository.getDriverLicenseInformation(
    payload:GetLicenseDetailCancelRegistrationRequest,
) = service.getDriverLicenseInformation(payload)
