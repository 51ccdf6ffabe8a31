/*
 * Module-internal suspend extension that hands auth type, auth payload and creation request, in
 * that order, to service.createApplication and returns its result.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest

internal suspend fun VehicleInspectionRepository.createApplicationCall(
    licencingAuthType: String,
    licencingAuthPayload: String,
    createApplicationRequest: CreateApplicationRequest
) = service.createApplication(licencingAuthType, licencingAuthPayload, createApplicationRequest)
