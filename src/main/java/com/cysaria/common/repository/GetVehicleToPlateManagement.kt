/*
 * Forwards both licencing auth strings unchanged, in order, to
 * service.getVehicleToPlateManagement.
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.getVehicleToPlateManagement(
    licencingAuthType:String,
    licencingAuthPayload:String
) = service.getVehicleToPlateManagement(licencingAuthType,licencingAuthPayload)
