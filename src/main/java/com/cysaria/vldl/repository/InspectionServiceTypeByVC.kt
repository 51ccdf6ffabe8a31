/*
 * Looks up inspection service types for a vehicle class by delegating to the service; callers must
 * check the returned Response themselves.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InspectionServiceListResponse
import com.cysaria.vldl.network.VehicleInspectionService
import retrofit2.Response

internal suspend fun VehicleInspectionService.getInspectionServiceTypeByVC(licencingAuthType:String,licencingAuthPayload:String,vehicleClass:String): Response<InspectionServiceListResponse> =
    getInsepectionServiceTypeByVC(licencingAuthType,licencingAuthPayload,vehicleClass)
