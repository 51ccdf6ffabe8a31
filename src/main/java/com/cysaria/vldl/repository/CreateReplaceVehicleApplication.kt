/*
 * Creates a replacement vehicle application through the service's createApplication, passing auth
 * type and payload as separate strings.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicle.VLCreateApplication

suspend fun VehicleLicenseRepository.createReplaceVehicleApplication(
    licencingAuthType: String,
    licencingAuthPayload: String,
    application: VLCreateApplication
) = service.createApplication(
    licencingAuthType = licencingAuthType,
    licencingAuthPayload = licencingAuthPayload,
    application
)
