/*
 * Accepts only the nested ChangeOrShareEmailRequest type of VehicleReportRequestBody and forwards
 * it unchanged to service.createVehicleReportChangeOrShareEmailRequest.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody

internal suspend fun VehicleInspectionRepository.createVehicleReportChangeOrShareEmailRequestCall(
    requestBody: VehicleReportRequestBody.ChangeOrShareEmailRequest
) = service.createVehicleReportChangeOrShareEmailRequest(requestBody)
