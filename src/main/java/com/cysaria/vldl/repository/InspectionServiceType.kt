/*
 * Forwards an inspection type query to the service with the two licencing strings and a request
 * body, with no mapping or error handling.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InspectionTypeRequest
import com.cysaria.common.dao.vldl.InspectionTypeResponse
import com.cysaria.vldl.network.VehicleInspectionService
import retrofit2.Response

internal suspend fun VehicleInspectionService.getInspectionServiceType(licencingAuthType:String,licencingAuthPayload:String,inspectionTypeRequest: InspectionTypeRequest): Response<List<InspectionTypeResponse>> = getInsepectionServiceType(licencingAuthType,licencingAuthPayload,inspectionTypeRequest)
