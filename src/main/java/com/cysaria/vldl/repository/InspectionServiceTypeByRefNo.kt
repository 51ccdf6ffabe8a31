/*
 * Looks up inspection service types for an application reference by delegating to the service; the
 * Response is returned without checking its status.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InspectionServiceListResponse
import com.cysaria.vldl.network.VehicleInspectionService
import retrofit2.Response

internal suspend fun VehicleInspectionService.getInspectionServiceTypeByRefNo(licencingAuthType:String,licencingAuthPayload:String,applicationRef:String): Response<InspectionServiceListResponse> =
    getInsepectionServiceTypeByRef(licencingAuthType,licencingAuthPayload,applicationRef)
